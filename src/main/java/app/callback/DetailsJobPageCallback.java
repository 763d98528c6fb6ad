/*
 * Fills DetailsJobPage with one post's details when the detail request answers. On a reply that
 * succeeds with body status 200, Picasso loads the post image into the activity's image view. The
 * post detail and location HTML are reduced to plain text and kept on the activity as englishText
 * and hindiText. Title, detail, department, nature, time and summary are written into their text
 * views. dismissFor(activity) is called first in both outcomes.
 */
package app.callback;

import android.text.Html;
import android.util.Log;
import android.widget.Toast;

import com.squareup.picasso.Picasso;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import in.renleria.app.Activity.DetailsJobPage;

import app.model.PostDetail;
import app.model.PostDetailResponse;

import java.util.ArrayList;
import java.util.List;

public class DetailsJobPageCallback implements Callback<PostDetailResponse>{
    public final DetailsJobPage activity;
    public DetailsJobPageCallback(DetailsJobPage activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Call<PostDetailResponse> call, Throwable t) {
        // Failures close the dialog and are logged, under the fixed tag "testing".
        DetailsJobPage.dismissFor(activity);
        Log.e("testing",  "onResponse:Exp: " + t);
    }

    @Override
    public void onResponse(Call<PostDetailResponse> call, Response<PostDetailResponse> response) {
        DetailsJobPage.dismissFor(activity);
        String post_detail = null,post_title = null,post_loc = null,post_summary = null,post_time = null,post_dept = null,post_type = null;
        if (response != null) {
            if(response.isSuccessful() && response.body().status==200) {
                List<PostDetail> postlist = new ArrayList<>();
                postlist.add(response.body().postDetails);
                // The single postDetails object is wrapped in a one-element list, so this loop
                // runs once and leaves its values in the locals read after it.
                for (int i = 0; i < postlist.size(); i++) {
                    post_detail = postlist.get(i).postDetail;
                    post_title = postlist.get(i).postTitle;
                    post_loc = postlist.get(i).postDetailLoc;
                    post_summary = postlist.get(i).postStr;
                    post_time = postlist.get(i).postTime;
                    post_dept = postlist.get(i).postDept;
                    post_type = postlist.get(i).postNature;
                    String imageUrl = postlist.get(i).imageUrl;
                    Picasso.with(activity).load(imageUrl).into(activity.imageJobDetail, null);
                }
                // Html.fromHtml parses the markup and toString() keeps only the plain characters,
                // so "<b>Clerk</b>" becomes "Clerk". The location text becomes hindiText but is
                // not put into any view here.
                activity.englishText = Html.fromHtml(post_detail).toString();
                activity.hindiText = Html.fromHtml(post_loc).toString();
                activity.jobDetailTitle.setText(post_title);
                activity.jobDetail.setText(activity.englishText);
                activity.jobDetailDepartment.setText(post_dept);
                activity.jobDetailLinks.setText(post_type);
                activity.jobPostDate.setText(post_time);
                activity.jobPostShortDetail.setText(post_summary);
            }
        }
        else
        {
            Toast.makeText(activity, "Response:User" + response.errorBody().toString(), Toast.LENGTH_SHORT).show();
        }
    }
}
