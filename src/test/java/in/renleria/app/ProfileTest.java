/*
 * Tests for the profile screen against the server's stored profile. openLoaded opens the screen
 * and waits until its load finishes; stored reads the profile back through the API with the same
 * user id and token. The tests check that a stored profile fills the form, that save validates
 * fields one at a time and sends nothing until all are set, that a failed save keeps the screen
 * and its edits, and that a picked date and a valid save are stored and shown on the next open.
 */
package in.renleria.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.Spinner;
import android.widget.TextView;

import app.api.ApiClient;
import app.api.ApiService;
import app.model.LoginResponse;
import app.model.ProfileResponse;

import in.renleria.app.Activity.ProfileActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.StringReader;

import server.AppServer;

public class ProfileTest extends AppTest {

    public static ProfileActivity openLoaded() {
        ProfileActivity profile = open(ProfileActivity.class, null);
        // fullName is non-null only once the profile has loaded, so the wait marks the end of the
        // load.
        await(() -> profile.fullName != null);
        return profile;
    }

    public static String selected(Spinner spinner) {
        return spinner.getSelectedItem().toString();
    }

    public static ProfileResponse stored(LoginResponse login) throws Exception {
        // The get action reads the profile as the server stores it, independent of what the screen
        // shows.
        return ApiClient.getClient().create(ApiService.class).getProfile(login.userId, login.securityToken, "1.8", 8, "get").execute().body();
    }

    @Test
    public void loadFillsTheFormFromTheStoredProfile() throws Exception {
        LoginResponse login = signIn("Asha", "asha@example.com");
        // Stores a full profile before the screen opens, so the load has every field to show.
        ApiClient.getClient().create(ApiService.class).updateProfile(login.userId, login.securityToken, "1.8", 8, "post", null, null,
                "9876543210", "Male", "Kerala", "Student", "Graduate", "5/5/1990").execute();
        ProfileActivity profile = openLoaded();
        assertEquals("Asha", profile.userNameField.getText().toString());
        assertEquals("Asha", profile.fullNameView.getText().toString());
        assertEquals("asha@example.com", profile.emailView.getText().toString());
        assertEquals("9876543210", profile.mobileField.getText().toString());
        assertTrue(profile.maleButton.isChecked());
        assertEquals("Kerala", selected(profile.stateSpinner));
        assertEquals("Student", selected(profile.occupationSpinner));
        assertEquals("Graduate", selected(profile.qualificationSpinner));
    }

    /**
     * Fields are checked in order: date of birth, mobile, state, qualification, occupation; each
     * save flags only the first missing one.
     */
    @Test
    public void saveFlagsOnlyTheFirstMissingFieldAndSendsNothing() throws Exception {
        LoginResponse login = signIn("Asha", "asha@example.com");
        ProfileActivity profile = openLoaded();
        profile.saveButton.performClick();
        assertEquals("Date Of Birth Required", profile.dobField.getError().toString());
        assertNull(profile.mobileField.getError());
        profile.dobField.setText("5/5/1990");
        profile.saveButton.performClick();
        assertEquals("Mobile required", profile.mobileField.getError().toString());
        profile.mobileField.setText("9876543210");
        String[] flags = {"Please Select State", "Please Select Qualification", "Please Select Occupation"};
        Spinner[] spinners = {profile.stateSpinner, profile.qualificationSpinner, profile.occupationSpinner};
        for (int i = 0; i < spinners.length; i++) {
            profile.saveButton.performClick();
            // A missing spinner choice is flagged by setting its selected view's text to the
            // message.
            assertEquals(flags[i], ((TextView) spinners[i].getSelectedView()).getText().toString());
            // Index 2 is a real choice; idling lets the selection handler run before the next
            // save.
            spinners[i].setSelection(2);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertFalse(profile.isFinishing());
        // Nothing was sent: the stored profile still has no mobile number.
        assertNull(stored(login).mobileNumber);
        // Every field is valid now: a save that fails keeps the screen and its edits.
        server.stop();
        profile.saveButton.performClick();
        // A failed save is logged under the Constraints tag; the screen neither finishes nor
        // clears its fields.
        await(() -> !ShadowLog.getLogsForTag("Constraints").isEmpty());
        assertFalse(profile.isFinishing());
        assertEquals("9876543210", profile.mobileField.getText().toString());
        // Restarted so that stopServer after the test has a running server to stop.
        server = AppServer.start(port(), new StringReader(data().toString()));
    }

    @Test
    public void pickedDateAndValidSaveAreStoredAndShownNextTime() throws Exception {
        LoginResponse login = signIn("Asha", "asha@example.com");
        ProfileActivity profile = openLoaded();
        profile.dobField.performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Months are zero-based here, so 1990, 4, 5 is the fifth of May and shows as 5/5/1990.
        picker.updateDate(1990, 4, 5);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("5/5/1990", profile.dobField.getText().toString());
        profile.mobileField.setText("9876543210");
        profile.femaleButton.setChecked(true);
        // Selections are by index; occupation index 1 is Student and qualification index 4 saves
        // as Graduate, as checked below.
        profile.stateSpinner.setSelection(3);
        profile.qualificationSpinner.setSelection(4);
        profile.occupationSpinner.setSelection(1);
        profile.saveButton.performClick();
        // Saving succeeds asynchronously and then finishes the screen with a success toast.
        await(() -> profile.isFinishing());
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("You have successfully submitted"));
        ProfileResponse saved = stored(login);
        assertEquals("Asha", saved.userName);
        assertEquals("Female", saved.gender);
        assertEquals("Graduate", saved.qualification);
        ProfileActivity again = openLoaded();
        assertEquals("5/5/1990", again.dobField.getText().toString());
        assertEquals("9876543210", again.mobileField.getText().toString());
        // The state is compared by value since the test does not name the state at index 3.
        assertEquals(selected(profile.stateSpinner), selected(again.stateSpinner));
        assertEquals("Student", selected(again.occupationSpinner));
        assertTrue(again.femaleButton.isChecked());
    }
}
