/*
 * Declares the Retrofit service contract for the app's backend: each method maps to one HTTP
 * request, with verb, relative URL and parameters taken from its annotations, and returns an
 * unexecuted Call that the caller runs with execute or enqueue. School-scoped reads put the school
 * ID into the path, every request under currentMobileUser carries a caller-supplied Authorization
 * header, and account and sign-in requests send a serialized body. Most responses decode into
 * AwsResponse, while a few return AuthenticationResponse, SnapSSOAuthenticationResponse,
 * SearchResponse or a raw String. No state is held here; the base URL and converters come from the
 * Retrofit instance that builds the implementation.
 */
package com.ixmerex.fan.service.aws;

import com.ixmerex.fan.app.account.model.AccountDeletionData;
import com.ixmerex.fan.app.account.model.AccountProfile;
import com.ixmerex.fan.app.account.model.AuthenticationInfo;
import com.ixmerex.fan.app.account.model.AuthenticationResponse;
import com.ixmerex.fan.app.account.model.ResetPasswordInfo;
import com.ixmerex.fan.app.account.model.SnapSSOAuthenticationResponse;
import com.ixmerex.fan.model.aws.FeedbackData;
import com.ixmerex.fan.model.rewards.RedeemPrizeInfo;
import com.ixmerex.fan.model.rewards.RewardsCheckInData;
import com.ixmerex.fan.model.trivia.TriviaSubmissionInfoNonRewards;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * This interface is used to execute GET REST calls as well as POST calls.
 *
 */
public interface AwsApi {

  /**
   * Interface fields are implicitly public static final, so JOIN is a shared constant for code
   * that uses this interface rather than part of any request.
   */
  String JOIN = ": ";

  // user
  @GET("currentMobileUser?include=rewardsTransactions")
  Call<AwsResponse> getUserData (
      @Header("Authorization") String apiKey
  );

  @PATCH("currentMobileUser")
  Call<AwsResponse> updateUserData (
      @Header("Authorization") String apiKey,
      @Body AccountProfile userInfo
  );

  /**
   * Uses the same PATCH endpoint as updateUserData; the two calls differ only in the body type the
   * converter serializes, so deletion is expressed by the AccountDeletionData content.
   */
  @PATCH("currentMobileUser")
  Call<AwsResponse> deleteUser (
      @Header("Authorization") String apiKey,
      @Body AccountDeletionData userInfo
  );

  // mobile
  @POST("mobile")
  Call<AuthenticationResponse> createAccount (
      @Body AuthenticationInfo authInfo
  );

  // user
  @GET("currentMobileUser/rewardsTransactions")
  Call<AwsResponse> getUserTransactions (
      @Header("Authorization") String apiKey
  );

  /**
   * Sends credentials in the body with no Authorization header, which is why it lives beside
   * createAccount rather than among the user-scoped calls.
   */
  @POST("mobile/authenticate")
  Call<AuthenticationResponse> authenticate (
      @Body AuthenticationInfo authInfo
  );

  /**
   * Returns AwsResponse rather than AuthenticationResponse, so a reset request yields no session
   * data to store.
   */
  @POST("mobile/resetPassword")
  Call<AwsResponse> forgotPassword (
      @Body ResetPasswordInfo resetPasswordInfo
  );

  /**
   * Reuses AuthenticationInfo as the body, so the same credentials object built for sign-in can
   * drive a confirmation resend.
   */
  @POST("mobile/confirmEmail")
  Call<AuthenticationResponse> resendEmail (
      @Body AuthenticationInfo authInfo
  );

  @GET("schools/{schoolId}/rewardablePoints")
  Call<AwsResponse> getRewardablePoints (
      @Path("schoolId") String schoolID,
      @Header("Authorization") String apiKey
  );

  /**
   * Both tokens travel as headers; HTTP header names are case-insensitive, so the mixed-case name
   * matches refresh-token on the wire. Returning String requires a converter on the Retrofit
   * instance that can produce String.
   */
  @POST("appLogout")
  Call<String> snapSSOLogOut(
      @Header("Authorization") String accessToken, @Header("refresh-Token") String snapKey
  );

  /**
   * The consumer key goes into the query string; if consumerKey is null Retrofit omits the
   * parameter entirely rather than sending an empty value.
   */
  @POST("appLogin")
  Call<SnapSSOAuthenticationResponse> snapSSOLogin(
      @Body AuthenticationInfo credentials,
      @Query("consumer") String consumerKey
  );

  /**
   * Takes the same access and refresh token pair as snapSSOLogOut, so a caller that holds both
   * after snapSSOLogin can call either.
   */
  @GET("userInfo")
  Call<AwsResponse> getSnapSSOUserInfo(
          @Header("Authorization") String accessToken,
          @Header("refresh-Token") String snapKey
  );

  /**
   * Both query values are URL-encoded by Retrofit, so a school name such as "St. Mary" is sent
   * with its space escaped; the result is left as a raw String for the caller to parse.
   */
  @GET("mobile/proxy/ncesSchoolSearch")
  Call<String> smaGuestFlowSchoolSearch(
      @Query("state") String state,
      @Query("school_name") String schoolName
  );

  /**
   * Takes no Authorization header, so trivia games can be fetched before sign-in.
   */
  @GET("schools/{schoolId}/triviaGames")
  Call<AwsResponse> getTriviaGames (
      @Path("schoolId") String schoolID
  );

  @GET("schools/{schoolId}/affiliations")
  Call<AwsResponse> getAffiliations (
      @Path("schoolId") String schoolID
  );

  /**
   * The leading slash makes this path absolute: Retrofit keeps only the host of the base URL and
   * drops its path, so the request goes to /api/schools/{id}/augmentedReality whatever path the
   * base URL has.
   */
  @GET("/api/schools/{schoolId}/augmentedReality")
  Call<AwsResponse> getAlternateCallConfig (
      @Path("schoolId") String schoolID
  );

  @GET("schools/{schoolId}/cue")
  Call<AwsResponse> getCueConfig (
      @Path("schoolId") String schoolID
  );

  @GET("schools/{schoolId}/appColors")
  Call<AwsResponse> getColors (
      @Path("schoolId") String schoolID
  );

  @GET("schools/{schoolId}/strings")
  Call<AwsResponse> getStrings (
      @Path("schoolId") String schoolID
  );

  @GET("schools/{schoolId}/events")
  Call<AwsResponse> getEvents (
      @Path("schoolId") String schoolId
  );

  @GET("schools/{schoolId}/homeScreenEvents")
  Call<AwsResponse> getHomeScreenEvents (
      @Path("schoolId") String schoolId
  );

  /**
   * Event IDs are substituted into the path URL-encoded, so an ID containing a slash cannot add a
   * path segment.
   */
  @GET("schools/{schoolId}/events/{eventId}")
  Call<AwsResponse> getEventDetail (
      @Path("schoolId") String schoolId,
      @Path("eventId") String eventId
  );

  /**
   * Same resource as getEventDetail; the fixed include=gameStatistics query asks for statistics in
   * one request instead of a second call.
   */
  @GET("schools/{schoolId}/events/{eventId}?include=gameStatistics")
  Call<AwsResponse> getGameDetail (
      @Path("schoolId") String schoolId,
      @Path("eventId") String eventId
  );

  @GET("schools/{schoolId}/promotions")
  Call<AwsResponse> getPromos (
      @Path("schoolId") String schoolId
  );

  @GET("schools/{schoolId}/promotions/{promotionID}")
  Call<AwsResponse> getPromoDetail(
      @Path("schoolId") String schoolId,
      @Path("promotionID") String promotionID);

  @GET("schools/{schoolId}/places")
  Call<AwsResponse> getPlaces(
      @Path("schoolId") String schoolId
  );

  @GET("schools/{schoolId}/places/{id}?include=inventories")
  Call<AwsResponse> getPlaceById(
      @Path("schoolId") String schoolId,
      @Path("id") String id);

  @GET("schools/{schoolId}/teamGroups")
  Call<AwsResponse> getTeamGroups(
      @Path("schoolId") String schoolID
  );

  @GET("schools/{schoolId}/teams")
  Call<AwsResponse> getTeams(
      @Path("schoolId") String schoolID
  );

  @GET("schools/{schoolId}")
  Call<AwsResponse> getSchool(
      @Path("schoolId") String schoolID
  );

  @GET("schools/{schoolId}/arenas")
  Call<AwsResponse> getArenas(
      @Path("schoolId") String schoolID
  );

  /**
   * The comma-separated include list is sent as written, requesting coaches, events and players
   * with the team in a single response.
   */
  @GET("schools/{schoolId}/teams/{teamId}?include=coaches,events,players")
  Call<AwsResponse> getTeamDetail(
      @Path("schoolId") String schoolID,
      @Path("teamId") String teamID);

  @GET("schools/{schoolId}/players/{playerId}")
  Call<AwsResponse> getPlayerById(
      @Path("schoolId") String schoolID,
      @Path("playerId") String playerID
  );

  @GET("schools/{schoolId}/coaches/{coachId}")
  Call<AwsResponse> getCoachById(
      @Path("schoolId") String schoolID,
      @Path("coachId") String coachID
  );

  @GET("schools/{schoolId}/inventories")
  Call<AwsResponse> getInventory(
          @Path("schoolId") String schoolID
  );

  @GET("schools/{schoolId}/videos")
  Call<AwsResponse> getOnDemandVideos(
      @Path("schoolId") String schoolID
  );

  @GET("schools/{schoolId}/ticketing")
  Call<AwsResponse> getTicketing(
      @Path("schoolId") String schoolID);

  @GET("schools/{schoolId}/detailGuides")
  Call<AwsResponse> getDetailGuides(
      @Path("schoolId") String schoolID);

  @GET("schools/{schoolId}/configuration")
  Call<AwsResponse> getAppConfiguration(
      @Path("schoolId") String schoolID);

  @GET("schools/{schoolId}/dfpConfiguration")
  Call<AwsResponse> getDfpConfiguration(
      @Path("schoolId") String schoolID);

  @GET("schools/{schoolId}/guides")
  Call<AwsResponse> getFanGuideInfo(
      @Path("schoolId") String schoolID);

  @GET("schools/{schoolId}/faq")
  Call<AwsResponse> getFaq(
      @Path("schoolId") String schoolID);

  @GET("schools/{schoolId}/sections")
  Call<AwsResponse> getSections(
      @Path("schoolId") String schoolID);

  /**
   * Like the other school configuration reads, this sends no Authorization header, so only the
   * school ID selects the data.
   */
  @GET("schools/{schoolId}/apiKeys")
  Call<AwsResponse> getApiKeys(
          @Path("schoolId") String schoolID);

  @GET("schools/{schoolId}/sponsors")
  Call<AwsResponse> getSponsors(
      @Path("schoolId") String schoolID);

  /**
   * Another absolute path: the leading slash resolves against the host root, unlike the relative
   * school paths around it.
   */
  @GET("/api/schools/{schoolId}/socialMedia")
  Call<AwsResponse> getSocialMedia(
      @Path("schoolId") String schoolID);

  @GET("schools/{schoolId}/mapOverlays")
  Call<AwsResponse> getMapOverlays(
          @Path("schoolId") String schoolID);

  @GET("schools/{schoolId}/rewardsConfiguration")
  Call<AwsResponse> getRewardsConfiguration(
      @Path("schoolId") String schoolID);

  @GET("schools/{schoolId}/rewardsOpportunities")
  Call<AwsResponse> getRewardableOpportunities(
      @Path("schoolId") String schoolID);

  @POST("schools/{schoolId}/feedbackMessages")
  Call<AwsResponse> postFeedback(
      @Path("schoolId") String schoolID,
      @Body FeedbackData feedbackData
  );

  /**
   * Unlike the other school reads above, the leaderboard requires the user token alongside the
   * school ID.
   */
  @GET("schools/{schoolId}/rewardsLeaderboard")
  Call<AwsResponse> getLeaderBoard(
          @Path("schoolId") String schoolID,
          @Header("Authorization") String apiKey
  );

  /////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
  ////////////////////////////////////      SPECIAL GET QUESTIONS (NON-UNIVERSAL)      ////////////////////////////////////
  /////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////

  @GET("schools/{schoolId}/search")
  Call<SearchResponse> getSearch(
      @Path("schoolId") String schoolID,
      @Query("filter.tags") String filterTag
  );

  /////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
  //////////////////////////////////////////      RAISE CODE QUESTIONS      //////////////////////////////////////////////
  /////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////

  @GET("joinCode/{joinCode}")
  Call<String> validateRaiseCode(
          @Path("joinCode") String raiseCode
  );

  /////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
  //////////////////////////////////////////      SNAP CODE QUESTIONS      //////////////////////////////////////////////
  /////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////

  @GET("snapCode/{snapCode}")
  Call<String> validateSnapCode(
          @Path("snapCode") String snapCode
  );

  /////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
  /////////////////////////////////////      UNIVERSAL POST QUESTIONS ABOVE      //////////////////////////////////////////
  /////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
  /**
   * The calls below are marked separately to help differentiate the authenticated vs non-authenticated calls.
   */
  /////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
  /////////////////////////////////      AUTHENTICATED POST QUESTIONS BELOW      ////////////////////////////////////////
  /////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////

  @POST("currentMobileUser/triviaGames")
  Call<AwsResponse> submitTrivia(
      @Header("Authorization") String apiKey,
      @Body TriviaSubmissionInfoNonRewards triviaSubmissionInfoNonRewards);

  /**
   * A GET placed among the authenticated calls because it needs the user's token as well as the
   * school ID.
   */
  @GET("schools/{schoolId}/rewardsInventory")
  Call<AwsResponse> getPrizes(
      @Path("schoolId") String schoolID,
      @Header("Authorization") String apiKey
  );

  /**
   * Each Call may run only once; retrying a redemption needs clone(), which issues the request
   * again.
   */
  @POST("currentMobileUser/rewardsDebits")
  Call<AwsResponse> redeemPrize(
      @Header("Authorization") String apiKey,
      @Body RedeemPrizeInfo redeemPrizeInfo);

  /**
   * Check-in posts to the signed-in user's own resource, so the token rather than a path ID
   * identifies whose check-in it is.
   */
  @POST("currentMobileUser/rewardsCheckin")
  Call<AwsResponse> doCheckIn(
      @Header("Authorization") String apiKey,
      @Body RewardsCheckInData rewardsCheckInData);

  /////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
  //////////////////////////////////   NON-AUTHENTICATED POST QUESTIONS BELOW      ///////////////////////////////////////
  /////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////

  @POST("schools/{schoolId}/triviaGameEntries")
  Call<AwsResponse> submitTriviaNonRewards(
      @Path("schoolId") String schoolID,
      @Body TriviaSubmissionInfoNonRewards triviaSubmissionInfoNonRewards);

}
