package in.renleria.app.Activity;

import android.app.DatePickerDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

import app.callback.ProfileLoadCallback;
import app.callback.ProfileSubmitCallback;

import app.api.ApiClient;
import app.api.ApiService;
import app.util.BackPressHandler;
import app.util.PreferenceHelper;

import in.renleria.app.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Profile screen that loads the stored profile when it opens and posts the edited fields on save.
 * Validation flags only the first failing field and stops there.
 */
public class ProfileActivity extends AppCompatActivity implements
		View.OnClickListener, AdapterView.OnItemSelectedListener {

	/** Variables */
	public String emailAddress, fullName, dateOfBirth, gender;
	public Spinner occupationSpinner, stateSpinner, qualificationSpinner;
	public String occupation, state, qualification;
	public Button saveButton;
	public DatePickerDialog datePickerDialog;
	public EditText userNameField, mobileField, dobField;
	public TextView fullNameView, emailView;
	public ImageView profileImageView;
	public RadioGroup genderGroup;
	public RadioButton maleButton, femaleButton;

	/**
	 * Back runs the default handling (super.onBackPressed finishes the screen), then
	 * BackPressHandler.
	 */
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		BackPressHandler backPressHandler =new BackPressHandler(ProfileActivity.this);
		backPressHandler.handle();

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_profile);
		getSupportActionBar().setTitle("My profile");
		getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#344955")));
		/** Variables Declaration */
		dobField = (EditText) findViewById(R.id.selectdob);
		saveButton = (Button) findViewById(R.id.saveBtn);
		fullNameView = (TextView) findViewById(R.id.fullNamedp);
		emailView = (TextView) findViewById(R.id.emailIdDp);
		profileImageView = (ImageView) findViewById(R.id.profileImage);
		userNameField = (EditText) findViewById(R.id.user_name);
		mobileField = (EditText) findViewById(R.id.mobile_number);
		genderGroup = (RadioGroup) findViewById(R.id.gender);
		maleButton = (RadioButton) findViewById(R.id.male);
		femaleButton = (RadioButton) findViewById(R.id.female);
		stateSpinner = (Spinner) findViewById(R.id.stateSpinner);
		occupationSpinner = (Spinner) findViewById(R.id.occupationSpinner);
		qualificationSpinner = (Spinner) findViewById(R.id.qualificationSpinner);


		/** Click Listeners */
		dobField.setOnClickListener(this);
		saveButton.setOnClickListener(this);

		//Ads
		final AdView adView = new AdView(this, "YOUR_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50);
		// Find the Ad Container
		LinearLayout adContainer = (LinearLayout) findViewById(R.id.banner_container);
		// Add the ad view to your activity layout
		adContainer.addView(adView);
		//  Load the ad
		adView.loadAd();

		/** Occupation List Spinner Adapter */
		List<String> list = new ArrayList<String>();
		// Save compares the selected text with this exact placeholder, so both strings must stay
		// identical. Keeping it first makes it the initial selection.
		list.add("-- Select Occupation --");
		list.add("Student");
		list.add("Employed");
		list.add("Unemloyed");
		list.add("Housewife");
		list.add("Retired");
		list.add("Self Employed");

		// Creating adapter for spinner
		ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this,R.layout.simple_dropdown_item_1line, list);
		occupationSpinner.setAdapter(dataAdapter);

		/** State/UT List Spinner Adapter */
		String[] countries = getResources().getStringArray(R.array.india_states);

		// Creating adapter for spinner
		ArrayAdapter<String> stateDataAdapter = new ArrayAdapter<String>(this, R.layout.simple_dropdown_item_1line, countries);
		// The state array must contain "-- Select State --" exactly, because save treats that
		// entry as no choice.
		stateSpinner.setAdapter(stateDataAdapter);

		/** Educational Qualification List Spinner Adapter */
		String[] qualification = getResources().getStringArray(R.array.qualification);
		ArrayAdapter<String> quaDataAdapter = new ArrayAdapter<String>(this, R.layout.simple_dropdown_item_1line, qualification);
		// The qualification array must contain "-- Select One --" exactly, because save treats
		// that entry as no choice.
		qualificationSpinner.setAdapter(quaDataAdapter);

		/** Gender Radio Button Value */
		genderGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// Only the male and female ids set gender; any other id leaves it as it was.
				switch (checkedId) {
					case R.id.male:
						femaleButton.setChecked(false);
						gender = "Male";
						break;
					case R.id.female:
						maleButton.setChecked(false);
						gender = "Female";
						break;
				}
			}
		});

		// Shows the date last picked, which the picker saves under "date". It is empty if none was
		// ever picked, and an empty date fails the save check. The profile request then sends the
		// stored userId and token, and missing values go out as 0 and "".
		dobField.setText(getSharedPreferences("My Preferences", MODE_PRIVATE).getString("date", ""));

		/** Load Profile Data */
		ApiClient.getClient().create(ApiService.class).getProfile(getSharedPreferences("My Preferences", MODE_PRIVATE).getInt("userId", 0)
				, getSharedPreferences("My Preferences", MODE_PRIVATE).getString("securitytoken", ""),
				getSharedPreferences("My Preferences", MODE_PRIVATE).getString("versionName",""),
				getSharedPreferences("My Preferences", MODE_PRIVATE).getInt("versionCode",0), "get")
				.enqueue(new ProfileLoadCallback(this));
	}

	/**
	 * Reads all three spinners whichever one fired. Save reads them again, so this copy is not the
	 * one that is sent.
	 */
	@Override
	public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
		occupation = occupationSpinner.getSelectedItem().toString();
		state = stateSpinner.getSelectedItem().toString();
		qualification = qualificationSpinner.getSelectedItem().toString();
	}

	@Override
	public void onNothingSelected(AdapterView<?> adapterView) {

	}

	@Override
	public void onClick(View view) {
		switch (view.getId()){
			case 	R.id.selectdob:
				/** Select Date of Birth  */
				final Calendar c = Calendar.getInstance();
				// The picker opens on today's date. Calendar.MONTH is zero-based, as
				// DatePickerDialog expects.
				int mDay = c.get(Calendar.DAY_OF_MONTH);
				int mMonth = c.get(Calendar.MONTH);
				int mYear = c.get(Calendar.YEAR);
				/** Launch Date Picker Dialog */
				datePickerDialog = new DatePickerDialog(this,
						new DatePickerDialog.OnDateSetListener() {
							// monthOfYear is zero-based, hence the +1, and there is no zero
							// padding: day 5 with monthOfYear 2 becomes "5/3/" followed by the
							// year.
							@Override
							public void onDateSet(DatePicker view, int year,
												  int monthOfYear, int dayOfMonth) {
								/** Select Date Of Birth */
								dateOfBirth = dayOfMonth + "/" + (monthOfYear + 1) + "/" + year;
								/** Save Date Of Birth in Shared Preferences */
								PreferenceHelper.saveString(ProfileActivity.this, "date", dateOfBirth);
								/** Set Date Of Birth to EditText */
								dobField.setText(dateOfBirth);
							}
						}, mYear, mMonth, mDay);
				datePickerDialog.show();
				break;
			case R.id.saveBtn:
				/**
				 * Basic Information selected from Spinner and EditText
				 * */
				String mobile = mobileField.getText().toString();
				// Validation reads the field text rather than dateOfBirth, so a date restored from
				// preferences also passes.
				String dob = dobField.getText().toString();

				/** Occupation */
				occupation = occupationSpinner.getSelectedItem().toString();

				/** State */
				state = stateSpinner.getSelectedItem().toString();

				/** Qualification */
				qualification = qualificationSpinner.getSelectedItem().toString();

				/** Validation for All Selected Items */

				/** Validate Date Of Birth */
				if (dob.isEmpty()) {
					dobField.setError("Date Of Birth Required");
					dobField.requestFocus();
				}
				/** Validate Mobile Number */
				else if (mobile.isEmpty()) {
					mobileField.setError("Mobile required");
					mobileField.requestFocus();
				}
				/** Validate only state */
				else if (state.equals("-- Select State --")) {
					// The selected item view is cast to TextView and its text is replaced only on
					// screen. The adapter keeps the placeholder, so the same check fails again
					// next time.
					TextView errorText = (TextView) stateSpinner.getSelectedView();
					errorText.setError("");
					errorText.setTextColor(Color.RED);//just to highlight that this is an error
					errorText.setText("Please Select State");//changes the selected item text to this
					stateSpinner.requestFocus();
				}
				/** Validate only Qualification */
				else if (qualification.equals("-- Select One --")){
					TextView errorText = (TextView) qualificationSpinner.getSelectedView();
					errorText.setError("");
					errorText.setTextColor(Color.RED);//just to highlight that this is an error
					errorText.setText("Please Select Qualification");//changes the selected item text to this
					qualificationSpinner.requestFocus();
				}
				/** Validate only Occupation */
				else if (occupation.equals("-- Select Occupation --")){
					TextView errorText = (TextView) occupationSpinner.getSelectedView();
					errorText.setError("");
					errorText.setTextColor(Color.RED);//just to highlight that this is an error
					errorText.setText("Please Select Occupation");//changes the selected item text to this
					occupationSpinner.requestFocus();
				}
				else {

					// fullName, emailAddress and gender are sent as they stand. In this class only
					// gender is ever assigned, by the radio listener.
					ApiClient.getClient().create(ApiService.class).updateProfile(getSharedPreferences("My Preferences", MODE_PRIVATE).getInt("userId", 0)
							, getSharedPreferences("My Preferences", MODE_PRIVATE).getString("securitytoken",""),
							getSharedPreferences("My Preferences", MODE_PRIVATE).getString("versionName",""),
							getSharedPreferences("My Preferences", MODE_PRIVATE).getInt("versionCode",0), "post",fullName,emailAddress,mobile,gender, state, occupation,qualification,dob)
							.enqueue(new ProfileSubmitCallback(ProfileActivity.this));
					// The screen stays open until ProfileSubmitCallback closes it on success, so a
					// failed save keeps the edits for another try.
				}
				break;
		}
	}
}
