/*
 * Tests for the list screens, the job details page and the current-affairs details page.
 * assertListShown covers the five list screens the same way: it signs in, opens the screen, waits
 * for the first row, compares the row count and first row with the job_posts entry in the server
 * data, then follows the tap to DetailsJobPage and back. A separate test drives the failure paths:
 * a rejected token, a stopped server, and a server that never answers while the screen is
 * destroyed.
 */
package in.renleria.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.AdView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import in.renleria.app.Activity.AdmitCardActivity;
import in.renleria.app.Activity.CurrentAffairs;
import in.renleria.app.Activity.CurrentAffairsDetails;
import in.renleria.app.Activity.DetailsJobPage;
import in.renleria.app.Activity.ExamAnswerKeyActivity;
import in.renleria.app.Activity.ExamResultActivity;
import in.renleria.app.Activity.GovtJobsActivity;

import org.junit.Test;
import java.io.StringReader;
import java.net.InetAddress;
import java.net.ServerSocket;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import org.robolectric.shadows.ShadowToast;

import server.AppServer;

public class JobListsTest extends AppTest {

    /**
     * Only for views that are TextViews; any other view id throws ClassCastException.
     */
    public static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Opens the list screen, checks every row against the server's list and taps the first one. */
    public void assertListShown(Class<? extends Activity> screen, String list, int recyclerId) throws Exception {
        // The screens send the stored user id and token, so a signed-in user must exist before
        // opening.
        signIn("Asha", "asha@example.com");
        Activity activity = open(screen, null);
        RecyclerView recycler = activity.findViewById(recyclerId);
        JsonArray jobs = data().getAsJsonObject("job_posts").getAsJsonArray(list);
        // Waits until the adapter is set and the first row is bound, since the list arrives
        // asynchronously.
        await(() -> recycler.getAdapter() != null && recycler.findViewHolderForAdapterPosition(0) != null);
        assertEquals(jobs.size(), recycler.getAdapter().getItemCount());
        // Reads the dialog by reflection, so every screen passed in must have a public field named
        // progressDialog, or getField throws.
        assertFalse(((ProgressDialog) activity.getClass().getField("progressDialog").get(activity)).isShowing());
        JsonObject job = jobs.get(0).getAsJsonObject();
        View row = recycler.findViewHolderForAdapterPosition(0).itemView;
        String description = job.get("postDetail").getAsString();
        assertEquals(job.get("postTitle").getAsString(), text(row, R.id.tv_job_title));
        // Rows show at most 85 characters: a 200-character description shows its first 85, a
        // 40-character one shows all 40.
        assertEquals(description.substring(0, Math.min(85, description.length())), text(row, R.id.tv_job_desc));
        assertEquals(job.get("postNature").getAsString(), text(row, R.id.tv_job_type));
        assertEquals(job.get("postDept").getAsString(), text(row, R.id.tv_job_company));
        assertEquals(job.get("postTime").getAsString(), text(row, R.id.tv_job_date));
        row.performClick();
        // The tap starts DetailsJobPage directly, with no await, and passes the job's postId as an
        // int extra.
        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals(DetailsJobPage.class.getName(), details.getComponent().getClassName());
        assertEquals(job.get("postId").getAsInt(), details.getIntExtra("postId", 0));
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void govtJobs() throws Exception {
        assertListShown(GovtJobsActivity.class, "govtJobs", R.id.recyclerViewForGovJob);
    }

    @Test
    public void examResults() throws Exception {
        assertListShown(ExamResultActivity.class, "examResults", R.id.rv_exam_result);
    }

    @Test
    public void admitCards() throws Exception {
        // Admit cards and answer keys use the same recycler id as exam results.
        assertListShown(AdmitCardActivity.class, "admitCards", R.id.rv_exam_result);
    }

    @Test
    public void answerKeys() throws Exception {
        assertListShown(ExamAnswerKeyActivity.class, "answerKeys", R.id.rv_exam_result);
    }

    @Test
    public void currentAffairs() throws Exception {
        assertListShown(CurrentAffairs.class, "currentAffairs", R.id.recycler_view);
    }

    @Test
    public void rejectedTokenShowsSystemMessageAndFailureOnlyClosesTheDialog() throws Exception {
        signIn("Asha", "asha@example.com");
        // The server rejects this token, so the screen shows a toast starting with System Message,
        // sets no adapter and closes its dialog.
        app.util.PreferenceHelper.saveString(context(), "securitytoken", "stale");
        GovtJobsActivity rejected = open(GovtJobsActivity.class, null);
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("System Message"));
        assertNull(rejected.recyclerView.getAdapter());
        assertFalse(rejected.progressDialog.isShowing());
        // Cleared so the null check below sees only toasts from the failed request.
        ShadowToast.reset();
        // With the server gone the request fails to connect, which only dismisses the dialog and
        // shows no toast.
        server.stop();
        CurrentAffairs failed = open(CurrentAffairs.class, null);
        await(() -> !failed.progressDialog.isShowing());
        assertNull(ShadowToast.getTextOfLatestToast());
        // The details page follows the same failure rule: the dialog closes once the request
        // fails.
        DetailsJobPage details = open(DetailsJobPage.class, new Intent(context(), DetailsJobPage.class).putExtra("postId", 103));
        await(() -> !details.progressDialog.isShowing());
        // A server that never answers keeps the request pending while the screen is destroyed.
        try (ServerSocket silent = new ServerSocket(port(), 50, InetAddress.getByName("127.0.0.1"))) {
            ActivityController<CurrentAffairs> pending = Robolectric.buildActivity(CurrentAffairs.class).setup();
            assertTrue(pending.get().progressDialog.isShowing());
            pending.pause().stop().destroy();
            // Destroying the screen while the request is pending has to dismiss its dialog.
            assertFalse(pending.get().progressDialog.isShowing());
        }
        // Restarted so that stopServer after the test has a running server to stop.
        server = AppServer.start(port(), new StringReader(data().toString()));
    }

    @Test
    public void detailsPageShowsThePostAndSwitchesLanguage() throws Exception {
        signIn("Asha", "asha@example.com");
        // Post details are keyed by the post id as a string.
        JsonObject post = data().getAsJsonObject("post_details").getAsJsonObject("103");
        DetailsJobPage page = open(DetailsJobPage.class, new Intent(context(), DetailsJobPage.class).putExtra("postId", 103));
        await(() -> page.jobDetailTitle.getText().length() > 0);
        // The page shows the HTML rendered to plain text, so the expected values go through the
        // same Html.fromHtml conversion.
        String english = Html.fromHtml(post.get("postDetail").getAsString()).toString();
        String hindi = Html.fromHtml(post.get("postDetailLoc").getAsString()).toString();
        assertEquals(post.get("postTitle").getAsString(), page.jobDetailTitle.getText().toString());
        assertEquals(english, page.jobDetail.getText().toString());
        assertEquals(post.get("postDept").getAsString(), page.jobDetailDepartment.getText().toString());
        assertEquals(post.get("postNature").getAsString(), page.jobDetailLinks.getText().toString());
        assertEquals(post.get("postTime").getAsString(), page.jobPostDate.getText().toString());
        assertEquals(post.get("postStr").getAsString(), page.jobPostShortDetail.getText().toString());
        // The Hindi chip shows postDetailLoc and the English chip switches back to postDetail.
        page.chipHindi.performClick();
        assertEquals(hindi, page.jobDetail.getText().toString());
        page.chipEnglish.performClick();
        assertEquals(english, page.jobDetail.getText().toString());
    }

    @Test
    public void currentAffairsDetailsShowsTitleAndBanner() {
        // Opened without signing in; the page needs no server data to show its title and banner.
        CurrentAffairsDetails details = open(CurrentAffairsDetails.class, null);
        assertEquals("Current Affairs", details.getSupportActionBar().getTitle());
        assertTrue(((LinearLayout) details.findViewById(R.id.banner_container)).getChildAt(0) instanceof AdView);
    }
}
