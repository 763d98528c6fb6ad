/*
 * Declares the Retrofit endpoints the screens call. Each method becomes a multipart POST to the
 * path in its @POST, relative to the base URL ApiClient was built with, and each @Part names one
 * form field. Callers get an implementation from ApiClient.getClient().create(ApiService.class)
 * and run the returned Call, as InviteFriends and LoginPageActivity do with enqueue. The four
 * leading parts of every call after login are read back from the userId, securitytoken,
 * versionName and versionCode that LoginPageActivity saves once login succeeds.
 */
package app.api;

import app.model.InviteResponse;
import app.model.JobPostsFeedResponse;
import app.model.JobPostsListResponse;
import app.model.JobPostsPageResponse;
import app.model.JobPostsResponse;
import app.model.JobPostsSearchResponse;
import app.model.LoginResponse;
import app.model.PostDetailResponse;
import app.model.ProfileResponse;
import app.model.QuizListResponse;
import app.model.QuizQuestionResponse;
import app.model.VersionResponse;

import retrofit2.Call;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/**
 * The app's server API. Every call is a multipart POST whose parts go through the
 * JsonConverterFactory; all but login carry the stored userId, security token and app version.
 */
public interface ApiService {

    /**
     * The one call without the four session parts; its reply carries the userId and securityToken
     * that LoginPageActivity saves and that every later call sends back.
     */
    @Multipart
    @POST("login")
    Call<LoginResponse> login(@Part("name") String name, @Part("email") String email,
                              @Part("photo") String photo, @Part("accessToken") String accessToken);

    /**
     * The version pair sent here is the one stored at login from the installed package's info, the
     * same pair every call below sends.
     */
    @Multipart
    @POST("checkVersion")
    Call<VersionResponse> checkVersion(@Part("userId") int userId, @Part("securitytoken") String securityToken,
                                       @Part("versionName") String versionName, @Part("versionCode") int versionCode);

    /** Exam results. */
    @Multipart
    @POST("examResults")
    Call<JobPostsFeedResponse> getExamResults(@Part("userId") int userId, @Part("securitytoken") String securityToken,
                                              @Part("versionName") String versionName, @Part("versionCode") int versionCode);

    /** One post by its id. */
    @Multipart
    @POST("postDetails")
    Call<PostDetailResponse> getPostDetails(@Part("userId") int userId, @Part("securitytoken") String securityToken,
                                            @Part("versionName") String versionName, @Part("versionCode") int versionCode,
                                            @Part("postId") String postId);

    /** Admit cards. */
    @Multipart
    @POST("admitCards")
    Call<JobPostsResponse> getAdmitCards(@Part("userId") int userId, @Part("securitytoken") String securityToken,
                                         @Part("versionName") String versionName, @Part("versionCode") int versionCode);

    /** Government jobs. */
    @Multipart
    @POST("govtJobs")
    Call<JobPostsSearchResponse> getGovtJobs(@Part("userId") int userId, @Part("securitytoken") String securityToken,
                                             @Part("versionName") String versionName, @Part("versionCode") int versionCode);

    /** Exam answer keys. */
    @Multipart
    @POST("answerKeys")
    Call<JobPostsPageResponse> getAnswerKeys(@Part("userId") int userId, @Part("securitytoken") String securityToken,
                                             @Part("versionName") String versionName, @Part("versionCode") int versionCode);

    /** Current affairs. */
    @Multipart
    @POST("currentAffairs")
    Call<JobPostsListResponse> getCurrentAffairs(@Part("userId") int userId, @Part("securitytoken") String securityToken,
                                                 @Part("versionName") String versionName, @Part("versionCode") int versionCode);

    /**
     * getProfile and updateProfile post to the same profile path and both send action; only
     * updateProfile adds the profile fields.
     */
    @Multipart
    @POST("profile")
    Call<ProfileResponse> getProfile(@Part("userId") int userId, @Part("securitytoken") String securityToken,
                                     @Part("versionName") String versionName, @Part("versionCode") int versionCode,
                                     @Part("action") String action);

    /**
     * Each profile field goes as its own part, and the part name, not the Java parameter name, is
     * what is sent: for example, state goes out as location and name as userName.
     */
    @Multipart
    @POST("profile")
    Call<ProfileResponse> updateProfile(@Part("userId") int userId, @Part("securitytoken") String securityToken,
                                        @Part("versionName") String versionName, @Part("versionCode") int versionCode,
                                        @Part("action") String action, @Part("userName") String name,
                                        @Part("userEmail") String email, @Part("mobileNumber") String mobile,
                                        @Part("gender") String gender, @Part("location") String state,
                                        @Part("occupation") String occupation,
                                        @Part("qualification") String qualification, @Part("date") String date);

    @Multipart
    @POST("quizCategories")
    Call<QuizListResponse> getQuizCategories(@Part("userId") int userId, @Part("securitytoken") String securityToken,
                                             @Part("versionName") String versionName, @Part("versionCode") int versionCode);

    /**
     * catId is sent as a string part alongside the four session parts.
     */
    @Multipart
    @POST("quizQuestions")
    Call<QuizQuestionResponse> getQuizQuestions(@Part("userId") int userId, @Part("securitytoken") String securityToken,
                                                @Part("versionName") String versionName, @Part("versionCode") int versionCode,
                                                @Part("catId") String catId);

    /**
     * The reply's inviteText and inviteTextUrl are what InviteFriends joins into the text it
     * shares.
     */
    @Multipart
    @POST("invite")
    Call<InviteResponse> getInviteText(@Part("userId") int userId, @Part("securitytoken") String securityToken,
                                       @Part("versionName") String versionName, @Part("versionCode") int versionCode);
}
