/*
 * Builds the profile-update JSON by hand, so only the four name and contact fields and the
 * memberships are written, whatever else AccountProfile holds.
 */
package com.ixmerex.fan.service.aws;

import com.ixmerex.fan.app.account.model.AccountProfile;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

/**
 * Writes an account profile as the body of the profile update: only what the member can edit
 * (names, username, phone number and membership picks); unset values are left out.
 */
public class AccountProfileSerializer implements JsonSerializer<AccountProfile> {

    @Override
    public JsonElement serialize(AccountProfile profile, Type type, JsonSerializationContext context) {
        JsonObject json = new JsonObject();
        // A null getter result becomes a JSON null member here; whether it is written out depends
        // on the Gson instance's null setting.
        json.addProperty("firstname", profile.getFirstname());
        json.addProperty("lastname", profile.getLastname());
        json.addProperty("username", profile.getUsername());
        json.addProperty("phoneNumber", profile.getPhoneNumber());
        // context.serialize applies any adapter registered for the memberships' type.
        if (profile.getRewardsMemberships() != null) {
            json.add("rewardsMemberships", context.serialize(profile.getRewardsMemberships()));
        }
        return json;
    }
}
