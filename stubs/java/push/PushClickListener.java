/*
 * Stand-in for the push SDK's notification-click listener: gets the opened notification's custom data.
 */
package push;

import org.json.JSONObject;

public interface PushClickListener {
    void onClick(JSONObject additionalData);
}
