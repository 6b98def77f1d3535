/*
 * Keeps Firestore snapshot listeners alive and routes their updates into the app: one listener per
 * game for live stats, and four feed listeners on the "news" collection, each filtered by a
 * document type. Every registration is stored in a concurrent map, keyed by game id or by a fixed
 * feed key. Registering again first removes the listener under that key, so each key holds at most
 * one listener. Feed snapshots are converted through Gson into feed items and passed to one shared
 * callback. Game snapshots are converted to Game objects, saved when their timestamp differs from
 * the stored copy, and announced with a "STATS_UPDATED" broadcast. Whichever register method runs
 * first creates the Firestore instance.
 */
package com.ixmerex.fan.service.firestore;

import android.content.Context;

import com.ixmerex.fan.R;
import com.ixmerex.fan.app.App;
import com.ixmerex.fan.app.activity.aggregatedfeed.twitter.AggregatedFeedCallback;
import com.ixmerex.fan.app.adapter.aggregatedfeed.AggregatedFeedCustomNewsItem;
import com.ixmerex.fan.app.adapter.aggregatedfeed.AggregatedFeedItem;
import com.ixmerex.fan.app.utils.diagnostics.DiagnosticLogger;
import com.ixmerex.fan.model.realm.Game;
import com.ixmerex.fan.service.EndpointService;
import com.google.firebase.FirebaseApp;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.EventListener;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.FirebaseFirestoreSettings;
import com.google.firebase.firestore.ListenerRegistration;
import com.google.firebase.firestore.Query;
import com.google.firebase.firestore.QuerySnapshot;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import logging.Logger;

public class FirestoreService
{
    /**
     * Game ids and the feed keys "custom_news", "instagram", "news" and "news_video" share this
     * map, so a game id equal to one of those keys would replace that feed's registration.
     */
    private ConcurrentHashMap<String, ListenerRegistration> listenerMap;
    private Context context;

    private FirebaseFirestore db;
    /**
     * All four feed listeners read this field when they fire, so setting a new callback also
     * redirects listeners registered earlier.
     */
    private AggregatedFeedCallback aggregatedFeedCallback;

    /**
     * Each id goes through the single-id overload, which replaces any existing listener for that
     * game. A null list still creates the Firestore instance before returning.
     */
    public void registerForFirestoreStats(ArrayList<String> gameIds)
    {
        if(db == null)
        {
            db = FirebaseFirestore.getInstance();
            FirebaseFirestoreSettings settings = new FirebaseFirestoreSettings.Builder().build();
            db.setFirestoreSettings(settings);
        }

        if (null == gameIds)
        {
            return;
        }

        for (int i = 0; i < gameIds.size(); i++)
        {
            this.registerForFirestoreStats(gameIds.get(i));
        }
    }

    public void unregisterForFirestoreStats(String eventId)
    {
        unregisterFromFirestore(eventId);
    }

    /**
     * Null lists, null ids and ids with no listener are ignored.
     */
    public void unregisterForFirestoreStats(List<String> eventIds)
    {
        if (null == eventIds)
        {
            return;
        }

        for (String eventId : eventIds)
        {
            unregisterForFirestoreStats(eventId);
        }
    }

    /**
     * The Firebase app is initialized from the given context before any Firestore call, since
     * every register method depends on it.
     */
    public FirestoreService(Context context)
    {
        FirebaseApp.initializeApp(context);
        listenerMap = new ConcurrentHashMap<>();
        this.context = context;
    }

    /**
     * Each event delivers the whole current result set, not only changes. An error goes to
     * handleError and an empty result to handleNoItems. Otherwise, documents whose "type" is
     * "NEWS" (compared ignoring case) are parsed as custom news items and wrapped, while every
     * other document is parsed directly as a feed item.
     */
    private EventListener<QuerySnapshot> generateAggregatedFeedEventListener()
    {
        return (snapshot, e) ->
        {
            if (e != null)
            {
                aggregatedFeedCallback.handleError();
                return;
            }

            if (snapshot.getDocuments().size() == 0)
            {
                aggregatedFeedCallback.handleNoItems();
                return;
            }
            ArrayList<AggregatedFeedItem> feedItems = new ArrayList<>();

            for(int i = 0; i < snapshot.getDocuments().size(); i++)
            {
                String eventType = (String) snapshot.getDocuments().get(i).get("type");
                if(eventType.equalsIgnoreCase("NEWS"))
                {
                    AggregatedFeedCustomNewsItem customEventItem = parseDocument(snapshot.getDocuments().get(i), AggregatedFeedCustomNewsItem.class);
                    AggregatedFeedItem feedItem = new AggregatedFeedItem(customEventItem);
                    feedItems.add(feedItem);
                } else
                {
                    feedItems.add(parseDocument(snapshot.getDocuments().get(i), AggregatedFeedItem.class));
                }
            }

            if(null != aggregatedFeedCallback)
            {
                aggregatedFeedCallback.handleNewItem(feedItems);
            }
        };
    }

    /**
     * Firestore's field map is serialized to JSON and parsed back with the Gson from
     * EndpointService.buildGson, so field mapping follows that Gson's configuration. A parse
     * failure is logged and yields null.
     */
    private <T> T handleDocumentMap(Map<String, Object> snapshotMap, Class<T> toClass)
    {
        T gsonObject = null;
        Gson gson = EndpointService.buildGson();
        String jsonString = gson.toJson(snapshotMap);

        try
        {
            gsonObject = gson.fromJson(jsonString, toClass);
        }
        catch (Exception e)
        {
            Logger.log("Unable to parse game update for game");
            DiagnosticLogger.log("Unable to parse game update for game");
        }
        return gsonObject;
    }

    /**
     * This catch also covers failures in getData and in the toJson step, which handleDocumentMap
     * does not guard; both yield null.
     */
    private <T> T parseDocument(DocumentSnapshot snapshot, Class<T> type)
    {
        T documentObject = null;
        try
        {
            documentObject = handleDocumentMap(snapshot.getData(), type);
        }
        catch (Exception e)
        {
            Logger.log("Exception in handle firestore snapshot: " + e.getMessage());
        }
        return documentObject;
    }

    /**
     * remove() stops Firestore from delivering further snapshots, and the entry is then dropped so
     * the same key can be registered again.
     */
    private void unregisterFromFirestore(String id)
    {
        if (null == listenerMap || null == id || !listenerMap.containsKey(id))
        {
            return;
        }

        listenerMap.get(id).remove();
        listenerMap.remove(id);
    }

    /**
     * Any earlier custom-news listener is removed first. A null callback keeps the previously set
     * one. The query matches type "NEWS", newest first by "epoch", up to 500 documents.
     */
    public void registerForCustomNews(AggregatedFeedCallback callback)
    {
        if(db == null)
        {
            db = FirebaseFirestore.getInstance();
            FirebaseFirestoreSettings settings = new FirebaseFirestoreSettings.Builder().build();
            db.setFirestoreSettings(settings);
        }

        unregisterForFirestoreCustomNews();

        if(callback != null)
        {
            aggregatedFeedCallback = callback;
        }

        ListenerRegistration listenerRegistration;
        // When the isInstallationApp resource is true, the query is further limited to documents
        // whose schoolId equals the current app id.
        if(context.getResources().getBoolean(R.bool.isInstallationApp))
        {
            // Use app id filter
            listenerRegistration = db.collection("news").whereEqualTo("type", "NEWS").whereEqualTo("schoolId", App.getCurrentAppId())
                    .orderBy("epoch", Query.Direction.DESCENDING).limit(500).addSnapshotListener(generateAggregatedFeedEventListener());
        } else
        {
            listenerRegistration = db.collection("news").whereEqualTo("type", "NEWS")
                    .orderBy("epoch", Query.Direction.DESCENDING).limit(500).addSnapshotListener(generateAggregatedFeedEventListener());
        }

        listenerMap.put("custom_news", listenerRegistration);
    }

    /**
     * The same pattern as the custom news feed, for type "INSTAGRAM" under the key "instagram".
     */
    public void registerForInstagram(AggregatedFeedCallback callback)
    {
        if(db == null)
        {
            db = FirebaseFirestore.getInstance();
            FirebaseFirestoreSettings settings = new FirebaseFirestoreSettings.Builder().build();
            db.setFirestoreSettings(settings);
        }

        unregisterForFirestoreInstagram();

        if(callback != null)
        {
            aggregatedFeedCallback = callback;
        }

        ListenerRegistration listenerRegistration;
        if(context.getResources().getBoolean(R.bool.isInstallationApp))
        {
            // Use app id filter
            listenerRegistration = db.collection("news").whereEqualTo("type", "INSTAGRAM").whereEqualTo("schoolId", App.getCurrentAppId())
                    .orderBy("epoch", Query.Direction.DESCENDING).limit(500).addSnapshotListener(generateAggregatedFeedEventListener());
        } else
        {
            listenerRegistration = db.collection("news").whereEqualTo("type", "INSTAGRAM")
                    .orderBy("epoch", Query.Direction.DESCENDING).limit(500).addSnapshotListener(generateAggregatedFeedEventListener());
        }

        listenerMap.put("instagram", listenerRegistration);
    }

    /**
     * The same pattern, for type "SIDEARM_NEWS" under the key "news".
     */
    public void registerForNews(AggregatedFeedCallback callback)
    {
        if(db == null)
        {
            db = FirebaseFirestore.getInstance();
            FirebaseFirestoreSettings settings = new FirebaseFirestoreSettings.Builder().build();
            db.setFirestoreSettings(settings);
        }

        unregisterForFirestoreNews();

        if(callback != null)
        {
            aggregatedFeedCallback = callback;
        }

        ListenerRegistration listenerRegistration;
        if(context.getResources().getBoolean(R.bool.isInstallationApp))
        {
            // Use app id filter
            listenerRegistration = db.collection("news").whereEqualTo("type", "SIDEARM_NEWS").whereEqualTo("schoolId", App.getCurrentAppId())
                    .orderBy("epoch", Query.Direction.DESCENDING).limit(500).addSnapshotListener(generateAggregatedFeedEventListener());
        } else
        {
            listenerRegistration = db.collection("news").whereEqualTo("type", "SIDEARM_NEWS")
                    .orderBy("epoch", Query.Direction.DESCENDING).limit(500).addSnapshotListener(generateAggregatedFeedEventListener());
        }

        listenerMap.put("news", listenerRegistration);
    }

    /**
     * The same pattern, for type "NEWS_VIDEO" under the key "news_video".
     */
    public void registerForVideoNews(AggregatedFeedCallback callback)
    {
        if(db == null)
        {
            db = FirebaseFirestore.getInstance();
            FirebaseFirestoreSettings settings = new FirebaseFirestoreSettings.Builder().build();
            db.setFirestoreSettings(settings);
        }
        unregisterForFirestoreVideoNews();

        if(callback != null)
        {
            aggregatedFeedCallback = callback;
        }

        ListenerRegistration listenerRegistration;
        if(context.getResources().getBoolean(R.bool.isInstallationApp))
        {
            // Use app id filter
            listenerRegistration = db.collection("news").whereEqualTo("type", "NEWS_VIDEO").whereEqualTo("schoolId", App.getCurrentAppId())
                    .orderBy("epoch", Query.Direction.DESCENDING).limit(500).addSnapshotListener(generateAggregatedFeedEventListener());
        } else
        {
            listenerRegistration = db.collection("news").whereEqualTo("type", "NEWS_VIDEO")
                    .orderBy("epoch", Query.Direction.DESCENDING).limit(500).addSnapshotListener(generateAggregatedFeedEventListener());
        }

        listenerMap.put("news_video", listenerRegistration);
    }

    public void unregisterForFirestoreCustomNews()
    {
        unregisterFromFirestore("custom_news");
    }

    public void unregisterForFirestoreInstagram()
    {
        unregisterFromFirestore("instagram");
    }

    public void unregisterForFirestoreNews()
    {
        unregisterFromFirestore("news");
    }

    public void unregisterForFirestoreVideoNews()
    {
        unregisterFromFirestore("news_video");
    }

    /**
     * Removing any existing listener for this game first means that registering the same id twice
     * leaves only one active listener. The query reads the collection named by App.builtInAppId(),
     * matching type "EVENT", this game id, and the current app id as schoolId.
     */
    public void registerForFirestoreStats(String gameId)
    {
        unregisterForFirestoreStats(gameId);

        if(db == null)
        {
            db = FirebaseFirestore.getInstance();
            FirebaseFirestoreSettings settings = new FirebaseFirestoreSettings.Builder().build();
            db.setFirestoreSettings(settings);
        }

        //let's register for the event in question here

        ListenerRegistration listenerRegistration = db.collection(App.builtInAppId()).whereEqualTo("type", "EVENT").whereEqualTo("id", gameId)
                .whereEqualTo("schoolId", App.getCurrentAppId()).addSnapshotListener((value, e) ->
        {
            if (e != null)
            {
                Logger.log("Error getting documents: " + e.toString());
                return;
            }

            // A null snapshot is only logged; nothing is saved or broadcast.
            if (value == null || value.getDocuments() == null)
            {
                Logger.log("Current data: null");
            }
            else
            {
                for (int i = 0; i < value.getDocuments().size(); i++)
                {
                    DocumentSnapshot snapshot = value.getDocuments().get(i);

                    Logger.log("Current data: " + snapshot.getData());

                    try
                    {

                        // The incoming game is saved only when its timestamp differs from the
                        // stored game's. For example, stored 100 and incoming 105 triggers a save
                        // and a broadcast, while equal values do nothing. Any exception in this
                        // block, including one from the stored-game lookup, is logged and the loop
                        // moves on to the next document.
                        Game updatedGame = handleDocumentMap(snapshot.getData(), Game.class);
                        if (null != updatedGame)
                        {
                            Game gameFromDataService = App.dataService().fetchGame(updatedGame.getId());
                            if(updatedGame.get_ts() != gameFromDataService.get_ts())
                            {
                                App.dataService().saveRealmObject(updatedGame);
                                // A new EndpointService is built from the saved context for each
                                // broadcast.
                                EndpointService endpointService = new EndpointService(context);
                                endpointService.broadcastDataLoadSuccess("STATS_UPDATED", true, null);
                            }
                        }

                    }
                    catch (Exception ex)
                    {
                        Logger.log("Exception in handle firestore snapshot: " + ex.getMessage());
                    }
                }
            }
        });

        // The registration is keyed by the game id, which is the key that
        // unregisterForFirestoreStats uses to find it.
        listenerMap.put(gameId, listenerRegistration);
    }
}
