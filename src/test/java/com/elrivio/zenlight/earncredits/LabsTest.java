/*
 * Checks the update and delete calls of both labs against a fresh database each test. Each test
 * adds two records, changes the first, then calls update with a record that was never added, and
 * reads the list back. The results show that update finds its row by the record's id, leaves the
 * other row and the order alone, and quietly does nothing when no row has that id.
 */
package com.elrivio.zenlight.earncredits;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.elrivio.zenlight.earncredits.model.CompletedCredits;
import com.elrivio.zenlight.earncredits.model.CompletedLab;
import com.elrivio.zenlight.earncredits.model.CreditLab;
import com.elrivio.zenlight.earncredits.model.Credits;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** The labs' public calls that the screens do not make. */
@RunWith(RobolectricTestRunner.class)
public class LabsTest {

    private Context context;

    @Before
    public void setUp() throws Exception {
        // The labs keep a static instance, so without this reset a lab built in an earlier test
        // would outlive that test's app and database.
        MenuActivityTest.resetLabs();
        context = RuntimeEnvironment.getApplication();
    }

    @Test
    public void creditLabUpdateRewritesOnlyTheRowWithItsUuid() {
        CreditLab lab = CreditLab.get(context);
        Credits run = new Credits();
        run.setmDescription("Run");
        Credits swim = new Credits();
        swim.setmDescription("Swim");
        lab.addCredit(run);
        lab.addCredit(swim);

        run.setmDescription("Run far");
        run.setmTotal("20");
        lab.updateCredit(run);
        // This new record has an id no stored row shares, so the update changes no row and adds
        // none, and the list still holds two records.
        lab.updateCredit(new Credits());

        List<Credits> stored = lab.getCredits();
        assertEquals(2, stored.size());
        assertEquals(run.getmId(), stored.get(0).getmId());
        assertEquals("Run far", stored.get(0).getmDescription());
        assertEquals("20", stored.get(0).getmTotal());
        assertEquals("Swim", stored.get(1).getmDescription());
    }

    @Test
    public void completedLabUpdatesByUuidAndDeletesAll() {
        CompletedLab lab = CompletedLab.get(context);
        CompletedCredits run = new CompletedCredits();
        run.setmTotal("+10");
        CompletedCredits cinema = new CompletedCredits();
        cinema.setmTotal("-4");
        lab.addCredit(run);
        lab.addCredit(cinema);

        run.setmStatus("5 km");
        lab.updateCredit(run);
        // As with tasks, an update for an id that was never stored leaves both rows as they were.
        lab.updateCredit(new CompletedCredits());

        List<CompletedCredits> stored = lab.getCompletedTasks();
        assertEquals(2, stored.size());
        assertEquals(run.getmId(), stored.get(0).getmId());
        assertEquals("5 km", stored.get(0).getmStatus());
        assertEquals("-4", stored.get(1).getmTotal());

        // After deleteAll the list comes back empty, not null.
        lab.deleteAll();
        assertEquals(0, lab.getCompletedTasks().size());
    }
}
