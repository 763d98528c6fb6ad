/*
 * Builds the home screen, where eight cards and a navigation drawer each open another activity:
 * card taps go through onClick and drawer taps through onNavigationItemSelected. The toolbar
 * options menu and a banner ad loaded into banner_container are also set up in onCreate, and the
 * ad is released again in onDestroy. The drawer header shows the name and photo of the current
 * Firebase user. Back first closes an open drawer; otherwise it needs a double press, which the
 * field backPressedOnce and a delayed reset coordinate.
 */
package in.renleria.app.Util;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.squareup.picasso.Picasso;

import app.util.BackPressHandler;

import in.renleria.app.Activity.AdmitCardActivity;
import in.renleria.app.Activity.CurrentAffairs;
import in.renleria.app.Activity.ExamAnswerKeyActivity;
import in.renleria.app.Activity.ExamResultActivity;
import in.renleria.app.Activity.GovtJobsActivity;
import in.renleria.app.Activity.InviteFriends;
import in.renleria.app.Activity.PrivacyPolicy;
import in.renleria.app.Activity.ProfileActivity;
import in.renleria.app.Activity.QuizActivity;
import in.renleria.app.Activity.TermsOfServices;
import in.renleria.app.R;

public class MainActivity extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener,View.OnClickListener {
    /**
     * All eight cards are assigned in onCreate and share this activity as their click listener, so
     * onClick tells them apart only by view id.
     */
    public CardView govtJobsCard;
    public CardView examResultCard, admitCardCard, solvedExamCard, myProfileCard, previousQuestionsCard, quizCard, currentAffairsCard;
    /**
     * Created in onCreate and destroyed in onDestroy; the null check there covers an activity
     * destroyed before the ad was created.
     */
    public com.facebook.ads.AdView adView;
    /**
     * Supplies the current user whose display name and photo fill the drawer header.
     */
    public FirebaseAuth firebaseAuth;
    /**
     * Set to true by the first back press and set back to false by a runnable posted 3000 ms
     * later; both run on the main thread, so no locking is needed.
     */
    public  Boolean backPressedOnce = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before every findViewById call below, which would otherwise find nothing in
        // the layout.
        setContentView(R.layout.activity_main);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        this.firebaseAuth = FirebaseAuth.getInstance();

        final ImageView user_photo = (ImageView)findViewById(R.id.imageView);
        final TextView user_name = (TextView)findViewById(R.id.Username);
        govtJobsCard = (CardView) findViewById(R.id.cv_govt_jobs);
        examResultCard = (CardView) findViewById(R.id.cv_exam_result);
        admitCardCard = (CardView) findViewById(R.id.cv_admit_card);
        solvedExamCard = (CardView) findViewById(R.id.cv_solved_exam);
        myProfileCard = (CardView) findViewById(R.id.cv_my_profile);
        previousQuestionsCard = (CardView) findViewById(R.id.cv_previous_questions);
        quizCard = (CardView) findViewById(R.id.cv_quiz);
        currentAffairsCard = (CardView) findViewById(R.id.cv_current_affairs);

        // One listener for every card keeps all card navigation in the single switch in onClick.
        govtJobsCard.setOnClickListener(this);
        examResultCard.setOnClickListener(this);
        admitCardCard.setOnClickListener(this);
        solvedExamCard.setOnClickListener(this);
        myProfileCard.setOnClickListener(this);
        previousQuestionsCard.setOnClickListener(this);
        quizCard.setOnClickListener(this);
        currentAffairsCard.setOnClickListener(this);

        BackPressHandler backPressHandler = new BackPressHandler(this);
        backPressHandler.handle();

        // The ad needs a placement id and a size, here a 50 dp tall banner; it is added to its
        // container before loadAd so the loaded banner has somewhere to render.
        adView = new com.facebook.ads.AdView(this, "YOUR_PLACEMENT_ID", com.facebook.ads.AdSize.BANNER_HEIGHT_50);
        LinearLayout adContainer = (LinearLayout) findViewById(R.id.banner_container);
        adContainer.addView(adView);
        adView.loadAd();

        firebaseAuth = FirebaseAuth.getInstance();
        GoogleSignInOptions.Builder googleSignInBuilder = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN);
        googleSignInBuilder.requestIdToken("YOUR_WEB_CLIENT_ID.apps.googleusercontent.com");
        googleSignInBuilder.scopes.add(GoogleSignInOptions.EMAIL_SCOPE);
        googleSignInBuilder.build();

        DrawerLayout drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);

        // These lookups go through navigationView.getHeaderView(0), not the activity layout. They therefore
        // find the Username and imageView ids inside that view, apart from user_name and
        // user_photo found above.
        final TextView User_Name = (TextView)navigationView.getHeaderView(0).findViewById(R.id.Username);
        final ImageView User_Photo = (ImageView)navigationView.getHeaderView(0).findViewById(R.id.imageView);
        final FirebaseUser User = firebaseAuth.getCurrentUser();
        // The header name and photo are filled once here, so they do not change while the activity
        // stays alive.
        User_Name.setText(User.getDisplayName());
        // Picasso downloads the photo asynchronously and sets it into the header image when done;
        // passing null as the callback means there is no hook for success or failure.
        Picasso.with(this).load(firebaseAuth.getCurrentUser().getPhotoUrl()).into(User_Photo, null);

        // The toggle ties the drawer to the toolbar's navigation icon; the two string ids are the
        // accessibility descriptions for the open and closed states.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawerLayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerLayout.addDrawerListener(toggle);
        // Makes the icon match the drawer's current open or closed state right after the listener
        // is added.
        toggle.syncState();
        // Drawer item taps are routed to onNavigationItemSelected below.
        navigationView.setNavigationItemSelectedListener(this);

    }

    /**
     * Each drawer id starts one activity. An id that matches none starts nothing, but it still
     * reaches drawer.closeDrawer(GravityCompat.START) and returns true, so the selection counts as
     * handled.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        Intent intent;
        int id = item.getItemId();
        if (id == R.id.nav_quiz) {
            intent = new Intent(MainActivity.this, QuizActivity.class);
            startActivity(intent);
        } else if (id == R.id.nav_govt_job) {
            intent = new Intent(MainActivity.this, GovtJobsActivity.class);
            startActivity(intent);
        } else if (id == R.id.nav_exam_results) {
            intent = new Intent(MainActivity.this, ExamResultActivity.class);
            startActivity(intent);

        } else if (id == R.id.nav_admit_card) {
            intent = new Intent(MainActivity.this, AdmitCardActivity.class);
            startActivity(intent);

        } else if (id == R.id.nav_privacy_policy) {
            intent = new Intent(MainActivity.this, PrivacyPolicy.class);
            startActivity(intent);

        } else if (id == R.id.nav_termsOfServices) {
            intent = new Intent(MainActivity.this, TermsOfServices.class);
            startActivity(intent);

        } else if (id == R.id.nav_current_affairs) {
            intent = new Intent(MainActivity.this, CurrentAffairs.class);
            startActivity(intent);

        } else if (id == R.id.nav_profile) {
            intent = new Intent(MainActivity.this, ProfileActivity.class);
            startActivity(intent);

        } else if (id == R.id.nav_answer_key) {
            intent = new Intent(MainActivity.this, ExamAnswerKeyActivity.class);
            startActivity(intent);
        } else if (id == R.id.nav_invite_friends) {
            intent = new Intent(MainActivity.this, InviteFriends.class);
            startActivity(intent);
        }

        // The drawer is looked up again because onCreate keeps it only in a local variable.
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * While drawerLayout.isDrawerOpen reports true for the start edge, back goes to
     * drawerLayout.closeDrawer and not to the exit logic. Otherwise leaving takes two presses
     * within 3000 ms: the first press only shows a toast and sets backPressedOnce.
     */
    @Override
    public void onBackPressed() {
        // Looked up on each press for the same reason; the drawer is not kept as a field.
        DrawerLayout drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        if (drawerLayout.isDrawerOpen(GravityCompat.START)){
            drawerLayout.closeDrawer(GravityCompat.START);
        }else {
            if (backPressedOnce) {
                // Reached only on a second press within the window; handle runs before finish,
                // which closes this activity.
                BackPressHandler backPressHandler = new BackPressHandler(this);
                backPressHandler.handle();
                finish();
            }else {
                Toast.makeText(MainActivity.this, "Press Back again to Exit.", Toast.LENGTH_SHORT).show();
                backPressedOnce = true;
                // A no-argument Handler uses the current thread's looper, the main thread here.
                // Example: a press at 0 ms shows the toast, a press at 2000 ms exits, but a press
                // at 3500 ms finds the flag reset and shows the toast again.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        backPressedOnce = false;
                    }
                }, 3000);
            }
        }

    }

    /**
     * Dispatches card taps by view id. cv_solved_exam opens the answer-key screen,
     * cv_previous_questions only shows a toast, and an id with no case does nothing.
     */
    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.cv_govt_jobs:
                intent = new Intent(MainActivity.this, GovtJobsActivity.class);
                startActivity(intent);
                break;
            case R.id.cv_exam_result:
                intent = new Intent(MainActivity.this, ExamResultActivity.class);
                startActivity(intent);
                break;
            case R.id.cv_admit_card:
                intent = new Intent(MainActivity.this, AdmitCardActivity.class);
                startActivity(intent);
                break;
            case R.id.cv_solved_exam:
                intent = new Intent(MainActivity.this, ExamAnswerKeyActivity.class);
                startActivity(intent);
                break;
            case R.id.cv_my_profile:
                intent = new Intent(MainActivity.this, ProfileActivity.class);
                startActivity(intent);
                break;
            case R.id.cv_previous_questions:
                Toast.makeText(MainActivity.this, "Feature Coming Soon...", Toast.LENGTH_SHORT).show();
                break;
            case R.id.cv_quiz:
                intent = new Intent(MainActivity.this, QuizActivity.class);
                startActivity(intent);
                break;
            case R.id.cv_current_affairs:
                intent = new Intent(MainActivity.this, CurrentAffairs.class);
                startActivity(intent);
                break;
        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Returning true after inflating tells the framework to show the menu.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    /**
     * The ad is destroyed before super.onDestroy so it is released while the activity still
     * exists.
     */
    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Only action_settings does anything, and it opens InviteFriends. Every item, this one
        // included, returns true without calling super, so all items count as handled.
        if (id == R.id.action_settings) {
            Intent intent = new Intent(MainActivity.this, InviteFriends.class);
            startActivity(intent);
        }
        return true;
    }


    /**
     * Both this method and onResume only delegate to the superclass; the ad and the back-press
     * flag are not touched on pause or resume.
     */
    @Override
    public void onPause() {
        super.onPause();
    }


    @Override
    public void onResume() {
        super.onResume();
    }

}
