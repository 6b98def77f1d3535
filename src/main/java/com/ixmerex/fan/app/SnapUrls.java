/*
 * String constants for account, login, password-reset, sign-up, fundraising, guardian, legal and
 * cookie addresses, most of them in production and staging pairs. Callers pick the variant that
 * matches the active environment.
 */
package com.ixmerex.fan.app;

public class SnapUrls {

  /**
   * Token names for the staging and production sign-on environments.
   */
  public static final String SNAP_SSO_STAGING_TOKEN = "token-staging";
  public static final String SNAP_SSO_PROD_TOKEN = "token";


  public static final String SNAP_EMAIL_DOMAIN = "partnerweb.example";

  /**
   * %s is filled with the user's email through String.format before the URL is used; the staging
   * variant follows the same pattern.
   */
  public static final String SNAP_EMAIL_LOGIN_PROD = "https://accounts.partner.example/login?email=%s&consumer=sma ";
  public static final String SNAP_EMAIL_LOGIN_STAGING =  "https://accounts.staging.partner.example/login?email=%s&consumer=sma ";

  public static final String SNAP_EDIT_ACCOUNT_PROD = "https://accounts.partner.example/";
  public static final String SNAP_EDIT_ACCOUNT_STAGING =  "https://accounts.staging.partner.example/";

  /**
   * Password-reset page addresses for production and staging.
   */
  public static final String FORGOT_PASSWORD_URL_PROD =
    "https://accounts.partner.example/reset-password?consumer=sma";
  public static final String FORGOT_PASSWORD_URL_STAGING =
    "https://accounts.staging.partner.example/reset-password?consumer=sma";

  /**
   * Fundraising base address; it points at the staging host.
   */
  public static final String RAISE_BASE_URL = "https://funds.staging.partner.example";

  //  Create Account
  public static final String SNAP_CREATE_ACCOUNT_URL_PROD =
    "https://accounts.partner.example/signup?consumer=sma";
  /**
   * Sign-up page addresses; the production counterpart is declared just above.
   */
  public static final String SNAP_CREATE_ACCOUNT_URL_STAGING =
    "https://accounts.staging.partner.example/signup?consumer=sma";

  public static final String SNAP_TOS_URL =
    "https://www.partnerweb.example/disclosures/mobile-terms-conditions/";
  public static final String SNAP_PRIVACY_URL =
    "https://www.partnerweb.example/disclosures/mobile-privacy-policy/";

//  Fundraising

  public static final String RAISE_LOGGED_IN_URL_STAGING =
    "https://funds.staging.partner.example/participants/join-new-fundraiser?consumer=sma&join_type=sma";
  /**
   * Ends with joinCode=, so the caller appends the join code to get the full URL; the production
   * variant below works the same way.
   */
  public static final String RAISE_ENTER_CODE_URL_STAGING =
    "https://funds.staging.partner.example/participants/join-new-fundraiser?consumer=sma&join_type=sma&joinCode=";
  public static final String RAISE_LOGGED_IN_URL_PROD =
    "https://funds.partner.example/participants/join-new-fundraiser?consumer=sma&join_type=sma";
  public static final String RAISE_ENTER_CODE_URL_PROD =
    "https://funds.partner.example/participants/join-new-fundraiser?consumer=sma&join_type=sma&joinCode=";

  /**
   * Guardian sign-up pages whose redirectTo parameter sends the user to the fundraiser join page
   * after signing up, for staging and production respectively.
   */
  public static final String GUARDIAN_URL_STAGING =
    "https://accounts.staging.partner.example/signup?parent_modal&consumer=sma&redirectTo=https://funds.staging.partner.example/participants/join-new-fundraiser";
  public static final String GUARDIAN_URL_PROD =
    "https://accounts.partner.example/signup?parent_modal&consumer=sma&redirectTo=https://funds.partner.example/participants/join-new-fundraiser";


  //  Cookies
  public static final String COOKIE_DOMAIN = "https://.partner.example";


}
