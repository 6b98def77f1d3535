/*
 * Stand-in for Stream Chat's client. There is no chat server: the client keeps the api key, the
 * connected user and token, this device's push devices and the channels with their messages in
 * memory, and answers each Call on the main thread. It starts with one channel, "messaging:general",
 * which every user joins on connecting. Plugins, the notification handler and the log level are
 * taken and left unused: there is no database, no push and no log here.
 */
package io.getstream.chat.android.client;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import io.getstream.android.push.PushDeviceGenerator;
import io.getstream.chat.android.client.api.models.QueryChannelsRequest;
import io.getstream.chat.android.client.logger.ChatLogLevel;
import io.getstream.chat.android.client.notifications.handler.NotificationConfig;
import io.getstream.chat.android.client.notifications.handler.NotificationHandler;
import io.getstream.chat.android.client.plugin.factory.PluginFactory;
import io.getstream.chat.android.models.Channel;
import io.getstream.chat.android.models.Device;
import io.getstream.chat.android.models.Message;
import io.getstream.chat.android.models.User;
import io.getstream.result.Result;
import io.getstream.result.call.Call;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Supplier;
import java.util.stream.Collectors;

import kotlin.Unit;

public final class ChatClient {
    private static ChatClient instance;

    private final String apiKey;
    private final NotificationConfig notificationConfig;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<Device> devices = new ArrayList<>();
    private final Map<String, Channel> channels = new LinkedHashMap<>();
    private final MutableLiveData<Channel> channelUpdates = new MutableLiveData<>();
    private User user;
    private String token;

    private ChatClient(String apiKey, NotificationConfig notificationConfig) {
        this.apiKey = apiKey;
        this.notificationConfig = notificationConfig;
        Channel general = new Channel("messaging", "general", "General");
        channels.put(general.getCid(), general);
    }

    /** The client last built. */
    public static ChatClient instance() {
        // Null until a Builder has built a client; Stream Chat's instance() throws
        // IllegalStateException in that case.
        return instance;
    }

    public String getApiKey() {
        return apiKey;
    }

    public User getCurrentUser() {
        return user;
    }

    public String getToken() {
        return token;
    }

    /**
     * Connects locally: the user joins the general channel and this device's push tokens are added. As the
     * service does, it refuses a user without an id or without a token.
     */
    public Call<User> connectUser(User user, String token) {
        return callback -> mainHandler.post(() -> {
            if (user == null || user.getId() == null || user.getId().isEmpty() || token == null || token.isEmpty()) {
                callback.onResult(Result.failure("The user and token are required to connect"));
                return;
            }
            this.user = user;
            this.token = token;
            List<User> members = channels.get("messaging:general").getMembers();
            if (!members.contains(user)) {
                members.add(user);
            }
            if (notificationConfig != null && notificationConfig.isPushNotificationsEnabled()) {
                for (PushDeviceGenerator generator : notificationConfig.getPushDeviceGenerators()) {
                    generator.generateToken(pushToken -> {
                        Device device = new Device(pushToken, generator.getProviderName());
                        if (!devices.contains(device)) {
                            devices.add(device);
                        }
                    });
                }
            }
            callback.onResult(Result.success(user));
        });
    }

    public Call<List<Device>> getDevices() {
        return call(() -> new ArrayList<>(devices));
    }

    public Call<Unit> deleteDevice(Device device) {
        return call(() -> {
            devices.remove(device);
            return Unit.INSTANCE;
        });
    }

    public Call<List<Channel>> queryChannels(QueryChannelsRequest request) {
        return call(() -> channels.values().stream()
                .filter(request.getFilter()::matches)
                .sorted(request.getSort())
                .skip(request.getOffset())
                .limit(request.getLimit())
                .collect(Collectors.toList()));
    }

    public Channel getChannel(String cid) {
        return channels.get(cid);
    }

    /** Gives each channel whose messages changed. */
    public LiveData<Channel> getChannelUpdates() {
        return channelUpdates;
    }

    /** Adds a message by the connected user; parentId names the thread it replies in, or is null. */
    public Call<Message> sendMessage(String cid, String text, String parentId) {
        return call(() -> {
            Channel channel = channels.get(cid);
            Message message = new Message(UUID.randomUUID().toString(), cid, text, parentId, user, new Date());
            channel.getMessages().add(message);
            channel.setLastMessageAt(message.getCreatedAt());
            channelUpdates.setValue(channel);
            return message;
        });
    }

    public Call<Message> editMessage(Message message, String text) {
        return call(() -> {
            // The given Message object itself takes the new text here, so every list holding it
            // sees the change at once; nothing is sent to a server.
            message.setText(text);
            channelUpdates.setValue(channels.get(message.getCid()));
            return message;
        });
    }

    /** Runs work on the main thread once enqueued; it fails while no user is connected. */
    private <T> Call<T> call(Supplier<T> work) {
        return callback -> mainHandler.post(() -> callback.onResult(
                user == null ? Result.failure("No user connected") : Result.success(work.get())));
    }

    public static final class Builder {
        private final String apiKey;
        private NotificationConfig notificationConfig;

        public Builder(String apiKey, Context context) {
            this.apiKey = apiKey;
        }

        public Builder withPlugins(PluginFactory... plugins) {
            return this;
        }

        public Builder notifications(NotificationConfig notificationConfig, NotificationHandler handler) {
            this.notificationConfig = notificationConfig;
            return this;
        }

        public Builder logLevel(ChatLogLevel level) {
            return this;
        }

        public ChatClient build() {
            instance = new ChatClient(apiKey, notificationConfig);
            return instance;
        }
    }
}
