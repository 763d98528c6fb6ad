package app.callback;

import android.text.Html;
import android.util.Log;
import android.widget.Toast;

import c.d.a.t;

import i.b_2;
import i.d_2;

import in.renleria.app.Activity.DetailsJobPage;

import app.model.PostDetail;
import app.model.PostDetailResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the detail of one post. The English detail goes into the detail view, and the location
 * HTML is kept as hindiText.
 */
public class DetailsJobPageCallback implements d_2<PostDetailResponse>{
    public final DetailsJobPage activity;
    public DetailsJobPageCallback(DetailsJobPage activity) {
        this.activity = activity;
    }

    @Override
    public void a(b_2<PostDetailResponse> call, Throwable t) {
        // Failures are only logged, under the fixed tag "testing".
        Log.e("testing",  "onResponse:Exp: " + t);
    }

    @Override
    public void a(b_2<PostDetailResponse> call, i.n<PostDetailResponse> response) {
        DetailsJobPage.dismissFor(activity);
        // Every field starts as null and is filled only by the loop below.
        String post_detail = null,post_title = null,post_loc = null,post_summary = null,post_time = null,post_dept = null,post_type = null;
        if (response != null) {
            // An unsuccessful response, or a status other than 200, leaves every view unchanged
            // and shows no message.
            if(response.a() && response.b.status==200) {
                // The single data object is wrapped in a one-item list, so the loop runs once. If
                // there were more items, the last one's fields would win.
                List<PostDetail> postlist = new ArrayList<>();
                postlist.add(response.b.data);
                for (int i = 0; i < postlist.size(); i++) {
                    post_detail = postlist.get(i).postDetail;
                    post_title = postlist.get(i).postTitle;
                    post_loc = postlist.get(i).postDetailLoc;
                    post_summary = postlist.get(i).postStr;
                    post_time = postlist.get(i).postTime;
                    post_dept = postlist.get(i).postDept;
                    post_type = postlist.get(i).postNature;
                    String imageUrl = postlist.get(i).imageUrl;
                    t.a(activity).a(imageUrl).a(activity.iconView, null);
                }
                // The HTML is reduced to plain text. postDetailLoc is the source of hindiText.
                activity.englishText = Html.fromHtml(post_detail).toString();
                activity.hindiText = Html.fromHtml(post_loc).toString();
                activity.titleView.setText(post_title);
                // The detail view first shows the English text; hindiText is only stored.
                activity.detailView.setText(activity.englishText);
                activity.deptView.setText(post_dept);
                activity.jobTypeView.setText(post_type);
                activity.dateView.setText(post_time);
                activity.summaryView.setText(post_summary);
            }
        }
        else
        {
            Toast.makeText(activity, "Response:User" + response.c.toString(), Toast.LENGTH_SHORT).show();
        }
    }
}
