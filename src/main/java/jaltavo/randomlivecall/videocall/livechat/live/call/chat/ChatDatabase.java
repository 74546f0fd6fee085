/*
 * Process-wide Room database stored in chat.db that hands out ChatDao. It is built once with the
 * application context, allows queries on the main thread and drops its tables on a schema version
 * change.
 */
package jaltavo.randomlivecall.videocall.livechat.live.call.chat;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.room.Room;
import androidx.room.RoomDatabase;

/**
 * Chat tables, schema version 2. Room.databaseBuilder loads the committed ChatDatabase_Impl by
 * name. ChatSyncManager reads Room on its caller's thread (attachThread, sendText), so main-thread
 * queries are allowed. The tables are a cache of the server, so an old schema is dropped.
 */
public abstract class ChatDatabase extends RoomDatabase {

    /**
     * Volatile so that double-checked locking in getInstance never hands out a partly built
     * database.
     */
    private static volatile ChatDatabase instance;

    public abstract ChatDao chatDao();

    @NonNull
    public static ChatDatabase getInstance(@NonNull Context context) {
        if (instance == null) {
            synchronized (ChatDatabase.class) {
                if (instance == null) {
                    // The application context is used so that an Activity passed in is not held
                    // for the life of the process by this singleton.
                    instance = Room.databaseBuilder(context.getApplicationContext(),
                                    ChatDatabase.class, "chat.db")
                            .allowMainThreadQueries()
                            .fallbackToDestructiveMigration()
                            .build();
                }
            }
        }
        return instance;
    }
}
