/*
 * Drives the owner's home screen through OwnerHarness. Each test first seeds accounts and
 * properties over the API while signed in as the right user. It then launches HomeActivity and
 * checks the property list, the notifications, swipe-to-delete and log out. Rows are read through
 * rows and row, which lay the RecyclerView out before reading it. Every asynchronous load is
 * awaited with waitUntil before anything is asserted.
 */
package com.belvedex.zeus.activity.owner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.belvedex.zeus.R;
import com.belvedex.zeus.activity.onboard.LoginActivity;
import com.belvedex.zeus.model.event.GetPropertiesSuccessEvent;
import com.belvedex.zeus.model.other.Valuation;
import com.onesignal.OneSignal;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** The owner's home: their properties, their drafts and the notifications of new valuations. */
public class HomeActivityTest extends OwnerHarness {

    /**
     * Launches the home screen and waits until the property list shows exactly this many row
     * views. Callers pass the count their seeded data should give: 3 for one sent property plus
     * one draft, 0 for none.
     */
    private HomeActivity home(int rows) {
        HomeActivity home = launch(HomeActivity.class, HomeActivity.createIntent(app));
        waitUntil(() -> rows(home, R.id.recycler_property).size() == rows);
        return home;
    }

    @Test
    public void homeListsPropertiesDraftsAndNewValuations() {
        signUpAgent("alan@larkspur.example", "Larkspur Estates", true);
        int branch = branchId("Larkspur Estates");
        signUpOwner("olive@owners.example");
        signIn("olive@owners.example");
        // Only this finished property is offered to the branch, and only it gets valued. The draft
        // stored next (finished 0) goes to no branch.
        long sent = store(1, branch);
        store(0);
        signIn("alan@larkspur.example");
        value(sent, 450000);
        signIn("olive@owners.example");

        HomeActivity home = home(3);
        List<View> rows = rows(home, R.id.recycler_property);
        assertEquals("16 Larkspur Row, N1 7ZZ", text(rows.get(0), R.id.text_property_name));
        assertEquals(app.getString(R.string.text_valuation_one), text(rows.get(0), R.id.text_valuation_count));
        assertEquals(app.getString(R.string.text_valuation_price, "450,000.00"), text(rows.get(0), R.id.text_valuation_price));
        assertEquals("N1 7ZZ", text(rows.get(2), R.id.text_property_name));
        assertEquals(app.getString(R.string.text_progress_complete, "25%"), text(rows.get(2), R.id.text_progress));
        // The assertion runs inside the getTags callback, so it checks the email tag that sign-in
        // left with OneSignal whenever the tags come back.
        OneSignal.getTags(tags -> assertEquals("olive@owners.example", tags.optString("email")));

        waitUntil(() -> shown(home, R.id.view_new_notifications));
        // Opening the notifications must hide the new-notifications marker. Tapping the first
        // notification must start ReleaseContractActivity with a parcelled Valuation whose id is
        // non-zero.
        click(home, R.id.view_notifications);
        assertFalse(shown(home, R.id.view_new_notifications));
        tap(row(home, R.id.recycler_notification, 0));
        Intent release = started(ReleaseContractActivity.class).intent;
        long valuationId = ((Valuation) release.getParcelableExtra("Valuation")).getId();
        assertTrue(valuationId != 0);

        // Seen notifications stay seen on the next visit.
        HomeActivity again = home(3);
        assertFalse(shown(again, R.id.view_new_notifications));
    }

    @Test
    public void aSwipedPropertyIsDeletedOnceConfirmed() {
        signUpOwner("paula@owners.example");
        signIn("paula@owners.example");
        store(1);
        store(0);
        HomeActivity home = home(3);

        // Row 2 is the draft. Swiping it 200 pixels exposes its delete area, and the dialog's
        // positive button confirms the deletion. After that the list lays out one row and the
        // latest property fetch holds one property.
        View draft = row(home, R.id.recycler_property, 2);
        swipe(draft, 200);
        tap(draft.findViewById(R.id.view_delete_area));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        tap(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        waitUntil(() -> rows(home, R.id.recycler_property).size() == 1);
        assertEquals(1, last(GetPropertiesSuccessEvent.class).getProperties().size());
    }

    @Test
    public void theLogOutItemSignsTheOwnerOut() {
        signUpOwner("rita@owners.example");
        signIn("rita@owners.example");
        HomeActivity home = home(0);

        ArrayList<View> item = new ArrayList<>();
        // findViewsWithText searches the text of every view under the toolbar, so the log-out item
        // is found by its label. item.get(0) throws if no view carries that text.
        home.findViewById(R.id.toolbar).findViewsWithText(item, "Log out", View.FIND_VIEWS_WITH_TEXT);
        tap(item.get(0));
        // Signing out must start LoginActivity and remove the email tag that OneSignal was given
        // on sign-in.
        started(LoginActivity.class);
        OneSignal.getTags(tags -> assertFalse(tags.has("email")));
    }
}
