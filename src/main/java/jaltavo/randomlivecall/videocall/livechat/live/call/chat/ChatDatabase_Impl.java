package jaltavo.randomlivecall.videocall.livechat.live.call.chat;

import L2.g_2;
import L2.h_2;

import androidx.annotation.NonNull;
import androidx.room.q_2;
import androidx.room.w_2;
import androidx.room.z_2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "rawtypes", "deprecation"})
public final class ChatDatabase_Impl extends ChatDatabase {
  // This is volatile so that the unlocked read in chatDao sees an instance another thread fully
  // built inside the lock.
  private volatile ChatDao _chatDao;

  @Override
  @NonNull
  protected h_2 createOpenHelper(@NonNull final androidx.room.h_2 config) {
    final z_2 _openCallback = new z_2(config, new z_2.b_2(2) {
      @Override
      public void createAllTables(@NonNull final g_2 db) {
        // peerUid is the primary key, so there is at most one conversation row per peer.
        db.O("CREATE TABLE IF NOT EXISTS `chat_conversations` (`peerUid` TEXT NOT NULL, `threadId` TEXT NOT NULL, `peerName` TEXT, `peerPhoto` TEXT, `lastMessageText` TEXT, `lastMessageType` TEXT NOT NULL, `lastMessageAt` INTEGER NOT NULL, `unreadCount` INTEGER NOT NULL, `muted` INTEGER NOT NULL, `blocked` INTEGER NOT NULL, `archived` INTEGER NOT NULL, `pinned` INTEGER NOT NULL, `lastServerSyncAt` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL, PRIMARY KEY(`peerUid`))");
        db.O("CREATE INDEX IF NOT EXISTS `index_chat_conversations_lastMessageAt` ON `chat_conversations` (`lastMessageAt`)");
        db.O("CREATE INDEX IF NOT EXISTS `index_chat_conversations_muted` ON `chat_conversations` (`muted`)");
        db.O("CREATE INDEX IF NOT EXISTS `index_chat_conversations_archived` ON `chat_conversations` (`archived`)");
        // localId is AUTOINCREMENT, so ids of deleted rows are not handed out again. remoteId may
        // be NULL, unlike every other text column here except nothing.
        db.O("CREATE TABLE IF NOT EXISTS `chat_messages` (`localId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `remoteId` TEXT, `threadId` TEXT NOT NULL, `senderUid` TEXT NOT NULL, `receiverUid` TEXT NOT NULL, `body` TEXT NOT NULL, `type` TEXT NOT NULL, `createdAt` INTEGER NOT NULL, `status` TEXT NOT NULL, `seenAt` INTEGER, `deletedForMe` INTEGER NOT NULL, `dirtySend` INTEGER NOT NULL, `dirtyStatus` INTEGER NOT NULL, `retryCount` INTEGER NOT NULL, `lastAttemptAt` INTEGER NOT NULL)");
        // threadId is the leading column, so lookups by threadId alone can use this index too,
        // while lookups by createdAt alone cannot.
        db.O("CREATE INDEX IF NOT EXISTS `index_chat_messages_threadId_createdAt` ON `chat_messages` (`threadId`, `createdAt`)");
        db.O("CREATE INDEX IF NOT EXISTS `index_chat_messages_dirtySend` ON `chat_messages` (`dirtySend`)");
        db.O("CREATE INDEX IF NOT EXISTS `index_chat_messages_dirtyStatus` ON `chat_messages` (`dirtyStatus`)");
        // SQLite lets many rows hold NULL in a unique column, so messages with no remoteId never
        // clash here, but two rows with the same non-null remoteId are rejected.
        db.O("CREATE UNIQUE INDEX IF NOT EXISTS `index_chat_messages_remoteId` ON `chat_messages` (`remoteId`)");
        db.O("CREATE TABLE IF NOT EXISTS `chat_sync_state` (`threadId` TEXT NOT NULL, `lastPulledAt` INTEGER NOT NULL, `lastSeenCursor` TEXT, `lastTypingSentAt` INTEGER NOT NULL, PRIMARY KEY(`threadId`))");
        db.O("CREATE TABLE IF NOT EXISTS `chat_profile_cache` (`uid` TEXT NOT NULL, `name` TEXT, `photo` TEXT, `gender` TEXT, `country` TEXT, `updatedAt` INTEGER NOT NULL, PRIMARY KEY(`uid`))");
        // peerUid is also the key here, giving at most one request row per peer whatever its
        // direction or status.
        db.O("CREATE TABLE IF NOT EXISTS `chat_requests` (`peerUid` TEXT NOT NULL, `direction` TEXT NOT NULL, `status` TEXT NOT NULL, `peerName` TEXT, `peerPhoto` TEXT, `threadId` TEXT, `createdAt` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL, PRIMARY KEY(`peerUid`))");
        db.O("CREATE INDEX IF NOT EXISTS `index_chat_requests_status` ON `chat_requests` (`status`)");
        db.O("CREATE INDEX IF NOT EXISTS `index_chat_requests_createdAt` ON `chat_requests` (`createdAt`)");
        db.O("CREATE INDEX IF NOT EXISTS `index_chat_requests_direction` ON `chat_requests` (`direction`)");
        db.O("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // This string is the same value as the first string passed after the callback below. Both
        // go with the CREATE statements above.
        db.O("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '9c5835adee0cc6a259a1cd5b87eacd10')");
      }

      @Override
      public void dropAllTables(@NonNull final g_2 db) {
        // No table declares foreign keys, so the drop order does not matter. room_master_table is
        // not dropped.
        db.O("DROP TABLE IF EXISTS `chat_conversations`");
        db.O("DROP TABLE IF EXISTS `chat_messages`");
        db.O("DROP TABLE IF EXISTS `chat_sync_state`");
        db.O("DROP TABLE IF EXISTS `chat_profile_cache`");
        db.O("DROP TABLE IF EXISTS `chat_requests`");
        final List<? extends w_2.b_2> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (w_2.b_2 _callback : _callbacks) {
            _callback.b(db);
          }
        }
      }

      @Override
      public void onCreate(@NonNull final g_2 db) {
        final List<? extends w_2.b_2> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (w_2.b_2 _callback : _callbacks) {
            _callback.a(db);
          }
        }
      }

      @Override
      public void onOpen(@NonNull final g_2 db) {
        // The database is stored and the tracker set up before the registered callbacks run.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        final List<? extends w_2.b_2> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (w_2.b_2 _callback : _callbacks) {
            _callback.c(db);
          }
        }
      }

      @Override
      public void onPreMigrate(@NonNull final g_2 db) {
        J2.b_2.b(db);
      }

      @Override
      public void onPostMigrate(@NonNull final g_2 db) {
      }

      @Override
      @NonNull
      public z_2.c_2 onValidateSchema(
          @NonNull final g_2 db) {
        // Each expected descriptor must mirror its CREATE statement: NOT NULL columns carry true
        // in the third argument, and the primary-key column carries 1 in the fourth argument while
        // the others carry 0. Changing a column, index or table name in one place but not the
        // other makes validation fail.
        final HashMap<String, J2.e_2.a_2> _columnsChatConversations = new HashMap<String, J2.e_2.a_2>(14);
        _columnsChatConversations.put("peerUid", new J2.e_2.a_2("peerUid", "TEXT", true, 1, null, 1));
        _columnsChatConversations.put("threadId", new J2.e_2.a_2("threadId", "TEXT", true, 0, null, 1));
        _columnsChatConversations.put("peerName", new J2.e_2.a_2("peerName", "TEXT", false, 0, null, 1));
        _columnsChatConversations.put("peerPhoto", new J2.e_2.a_2("peerPhoto", "TEXT", false, 0, null, 1));
        _columnsChatConversations.put("lastMessageText", new J2.e_2.a_2("lastMessageText", "TEXT", false, 0, null, 1));
        _columnsChatConversations.put("lastMessageType", new J2.e_2.a_2("lastMessageType", "TEXT", true, 0, null, 1));
        _columnsChatConversations.put("lastMessageAt", new J2.e_2.a_2("lastMessageAt", "INTEGER", true, 0, null, 1));
        _columnsChatConversations.put("unreadCount", new J2.e_2.a_2("unreadCount", "INTEGER", true, 0, null, 1));
        _columnsChatConversations.put("muted", new J2.e_2.a_2("muted", "INTEGER", true, 0, null, 1));
        _columnsChatConversations.put("blocked", new J2.e_2.a_2("blocked", "INTEGER", true, 0, null, 1));
        _columnsChatConversations.put("archived", new J2.e_2.a_2("archived", "INTEGER", true, 0, null, 1));
        _columnsChatConversations.put("pinned", new J2.e_2.a_2("pinned", "INTEGER", true, 0, null, 1));
        _columnsChatConversations.put("lastServerSyncAt", new J2.e_2.a_2("lastServerSyncAt", "INTEGER", true, 0, null, 1));
        _columnsChatConversations.put("updatedAt", new J2.e_2.a_2("updatedAt", "INTEGER", true, 0, null, 1));
        // The expected foreign-key sets are empty because no CREATE statement declares any.
        final HashSet _foreignKeysChatConversations = new HashSet(0);
        final HashSet<J2.e_2.e_3> _indicesChatConversations = new HashSet<J2.e_2.e_3>(3);
        _indicesChatConversations.add(new J2.e_2.e_3("index_chat_conversations_lastMessageAt", false, Arrays.asList("lastMessageAt"), Arrays.asList("ASC")));
        _indicesChatConversations.add(new J2.e_2.e_3("index_chat_conversations_muted", false, Arrays.asList("muted"), Arrays.asList("ASC")));
        _indicesChatConversations.add(new J2.e_2.e_3("index_chat_conversations_archived", false, Arrays.asList("archived"), Arrays.asList("ASC")));
        final J2.e_2 _infoChatConversations = new J2.e_2("chat_conversations", _columnsChatConversations, _foreignKeysChatConversations, _indicesChatConversations);
        final J2.e_2 _existingChatConversations = J2.e_2.a(db, "chat_conversations");
        // Tables are checked in a fixed order and the first mismatch returns at once, so later
        // tables are not compared and the message names only one table.
        if (!_infoChatConversations.equals(_existingChatConversations)) {
          return new z_2.c_2(false, "chat_conversations(jaltavo.randomlivecall.videocall.livechat.live.call.chat.ChatConversationEntity).\n"
                  + " Expected:\n" + _infoChatConversations + "\n"
                  + " Found:\n" + _existingChatConversations);
        }
        final HashMap<String, J2.e_2.a_2> _columnsChatMessages = new HashMap<String, J2.e_2.a_2>(15);
        _columnsChatMessages.put("localId", new J2.e_2.a_2("localId", "INTEGER", true, 1, null, 1));
        _columnsChatMessages.put("remoteId", new J2.e_2.a_2("remoteId", "TEXT", false, 0, null, 1));
        _columnsChatMessages.put("threadId", new J2.e_2.a_2("threadId", "TEXT", true, 0, null, 1));
        _columnsChatMessages.put("senderUid", new J2.e_2.a_2("senderUid", "TEXT", true, 0, null, 1));
        _columnsChatMessages.put("receiverUid", new J2.e_2.a_2("receiverUid", "TEXT", true, 0, null, 1));
        _columnsChatMessages.put("body", new J2.e_2.a_2("body", "TEXT", true, 0, null, 1));
        _columnsChatMessages.put("type", new J2.e_2.a_2("type", "TEXT", true, 0, null, 1));
        _columnsChatMessages.put("createdAt", new J2.e_2.a_2("createdAt", "INTEGER", true, 0, null, 1));
        _columnsChatMessages.put("status", new J2.e_2.a_2("status", "TEXT", true, 0, null, 1));
        _columnsChatMessages.put("seenAt", new J2.e_2.a_2("seenAt", "INTEGER", false, 0, null, 1));
        _columnsChatMessages.put("deletedForMe", new J2.e_2.a_2("deletedForMe", "INTEGER", true, 0, null, 1));
        _columnsChatMessages.put("dirtySend", new J2.e_2.a_2("dirtySend", "INTEGER", true, 0, null, 1));
        _columnsChatMessages.put("dirtyStatus", new J2.e_2.a_2("dirtyStatus", "INTEGER", true, 0, null, 1));
        _columnsChatMessages.put("retryCount", new J2.e_2.a_2("retryCount", "INTEGER", true, 0, null, 1));
        _columnsChatMessages.put("lastAttemptAt", new J2.e_2.a_2("lastAttemptAt", "INTEGER", true, 0, null, 1));
        final HashSet _foreignKeysChatMessages = new HashSet(0);
        final HashSet<J2.e_2.e_3> _indicesChatMessages = new HashSet<J2.e_2.e_3>(4);
        _indicesChatMessages.add(new J2.e_2.e_3("index_chat_messages_threadId_createdAt", false, Arrays.asList("threadId", "createdAt"), Arrays.asList("ASC", "ASC")));
        _indicesChatMessages.add(new J2.e_2.e_3("index_chat_messages_dirtySend", false, Arrays.asList("dirtySend"), Arrays.asList("ASC")));
        _indicesChatMessages.add(new J2.e_2.e_3("index_chat_messages_dirtyStatus", false, Arrays.asList("dirtyStatus"), Arrays.asList("ASC")));
        // true marks this as the one unique index, matching CREATE UNIQUE INDEX on remoteId.
        _indicesChatMessages.add(new J2.e_2.e_3("index_chat_messages_remoteId", true, Arrays.asList("remoteId"), Arrays.asList("ASC")));
        final J2.e_2 _infoChatMessages = new J2.e_2("chat_messages", _columnsChatMessages, _foreignKeysChatMessages, _indicesChatMessages);
        final J2.e_2 _existingChatMessages = J2.e_2.a(db, "chat_messages");
        if (!_infoChatMessages.equals(_existingChatMessages)) {
          return new z_2.c_2(false, "chat_messages(jaltavo.randomlivecall.videocall.livechat.live.call.chat.ChatMessageEntity).\n"
                  + " Expected:\n" + _infoChatMessages + "\n"
                  + " Found:\n" + _existingChatMessages);
        }
        final HashMap<String, J2.e_2.a_2> _columnsChatSyncState = new HashMap<String, J2.e_2.a_2>(4);
        _columnsChatSyncState.put("threadId", new J2.e_2.a_2("threadId", "TEXT", true, 1, null, 1));
        _columnsChatSyncState.put("lastPulledAt", new J2.e_2.a_2("lastPulledAt", "INTEGER", true, 0, null, 1));
        _columnsChatSyncState.put("lastSeenCursor", new J2.e_2.a_2("lastSeenCursor", "TEXT", false, 0, null, 1));
        _columnsChatSyncState.put("lastTypingSentAt", new J2.e_2.a_2("lastTypingSentAt", "INTEGER", true, 0, null, 1));
        final HashSet _foreignKeysChatSyncState = new HashSet(0);
        // An empty index set is expected here, because the primary key is not listed as an index.
        final HashSet<J2.e_2.e_3> _indicesChatSyncState = new HashSet<J2.e_2.e_3>(0);
        final J2.e_2 _infoChatSyncState = new J2.e_2("chat_sync_state", _columnsChatSyncState, _foreignKeysChatSyncState, _indicesChatSyncState);
        final J2.e_2 _existingChatSyncState = J2.e_2.a(db, "chat_sync_state");
        if (!_infoChatSyncState.equals(_existingChatSyncState)) {
          return new z_2.c_2(false, "chat_sync_state(jaltavo.randomlivecall.videocall.livechat.live.call.chat.ChatSyncStateEntity).\n"
                  + " Expected:\n" + _infoChatSyncState + "\n"
                  + " Found:\n" + _existingChatSyncState);
        }
        final HashMap<String, J2.e_2.a_2> _columnsChatProfileCache = new HashMap<String, J2.e_2.a_2>(6);
        _columnsChatProfileCache.put("uid", new J2.e_2.a_2("uid", "TEXT", true, 1, null, 1));
        _columnsChatProfileCache.put("name", new J2.e_2.a_2("name", "TEXT", false, 0, null, 1));
        _columnsChatProfileCache.put("photo", new J2.e_2.a_2("photo", "TEXT", false, 0, null, 1));
        _columnsChatProfileCache.put("gender", new J2.e_2.a_2("gender", "TEXT", false, 0, null, 1));
        _columnsChatProfileCache.put("country", new J2.e_2.a_2("country", "TEXT", false, 0, null, 1));
        _columnsChatProfileCache.put("updatedAt", new J2.e_2.a_2("updatedAt", "INTEGER", true, 0, null, 1));
        final HashSet _foreignKeysChatProfileCache = new HashSet(0);
        final HashSet<J2.e_2.e_3> _indicesChatProfileCache = new HashSet<J2.e_2.e_3>(0);
        final J2.e_2 _infoChatProfileCache = new J2.e_2("chat_profile_cache", _columnsChatProfileCache, _foreignKeysChatProfileCache, _indicesChatProfileCache);
        final J2.e_2 _existingChatProfileCache = J2.e_2.a(db, "chat_profile_cache");
        if (!_infoChatProfileCache.equals(_existingChatProfileCache)) {
          return new z_2.c_2(false, "chat_profile_cache(jaltavo.randomlivecall.videocall.livechat.live.call.chat.ChatProfileCacheEntity).\n"
                  + " Expected:\n" + _infoChatProfileCache + "\n"
                  + " Found:\n" + _existingChatProfileCache);
        }
        final HashMap<String, J2.e_2.a_2> _columnsChatRequests = new HashMap<String, J2.e_2.a_2>(8);
        _columnsChatRequests.put("peerUid", new J2.e_2.a_2("peerUid", "TEXT", true, 1, null, 1));
        _columnsChatRequests.put("direction", new J2.e_2.a_2("direction", "TEXT", true, 0, null, 1));
        _columnsChatRequests.put("status", new J2.e_2.a_2("status", "TEXT", true, 0, null, 1));
        _columnsChatRequests.put("peerName", new J2.e_2.a_2("peerName", "TEXT", false, 0, null, 1));
        _columnsChatRequests.put("peerPhoto", new J2.e_2.a_2("peerPhoto", "TEXT", false, 0, null, 1));
        _columnsChatRequests.put("threadId", new J2.e_2.a_2("threadId", "TEXT", false, 0, null, 1));
        _columnsChatRequests.put("createdAt", new J2.e_2.a_2("createdAt", "INTEGER", true, 0, null, 1));
        _columnsChatRequests.put("updatedAt", new J2.e_2.a_2("updatedAt", "INTEGER", true, 0, null, 1));
        final HashSet _foreignKeysChatRequests = new HashSet(0);
        final HashSet<J2.e_2.e_3> _indicesChatRequests = new HashSet<J2.e_2.e_3>(3);
        _indicesChatRequests.add(new J2.e_2.e_3("index_chat_requests_status", false, Arrays.asList("status"), Arrays.asList("ASC")));
        _indicesChatRequests.add(new J2.e_2.e_3("index_chat_requests_createdAt", false, Arrays.asList("createdAt"), Arrays.asList("ASC")));
        _indicesChatRequests.add(new J2.e_2.e_3("index_chat_requests_direction", false, Arrays.asList("direction"), Arrays.asList("ASC")));
        final J2.e_2 _infoChatRequests = new J2.e_2("chat_requests", _columnsChatRequests, _foreignKeysChatRequests, _indicesChatRequests);
        final J2.e_2 _existingChatRequests = J2.e_2.a(db, "chat_requests");
        if (!_infoChatRequests.equals(_existingChatRequests)) {
          return new z_2.c_2(false, "chat_requests(jaltavo.randomlivecall.videocall.livechat.live.call.chat.ChatRequestEntity).\n"
                  + " Expected:\n" + _infoChatRequests + "\n"
                  + " Found:\n" + _existingChatRequests);
        }
        // This is reached only when all five tables matched.
        return new z_2.c_2(true, null);
      }
    }, "9c5835adee0cc6a259a1cd5b87eacd10", "3e92e0fcea812209084ad6142718a6c6");
    final h_2.b_2 _sqliteConfig = h_2.b_2.a(config.a)
        .d(config.b)
        .c(_openCallback)
        .b();
    final h_2 _helper = config.c.a(_sqliteConfig);
    return _helper;
  }

  @Override
  @NonNull
  protected q_2 createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only these five tables are passed to the tracker. A new table left out of this list is not
    // passed to it. No views or shadow tables exist, so both maps stay empty.
    return new q_2(this, _shadowTablesMap, _viewTables, "chat_conversations","chat_messages","chat_sync_state","chat_profile_cache","chat_requests");
  }

  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final g_2 _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All five deletes share one transaction. setTransactionSuccessful is reached only if every
      // delete succeeded, so the tables are emptied together or not at all.
      super.beginTransaction();
      _db.O("DELETE FROM `chat_conversations`");
      _db.O("DELETE FROM `chat_messages`");
      _db.O("DELETE FROM `chat_sync_state`");
      _db.O("DELETE FROM `chat_profile_cache`");
      _db.O("DELETE FROM `chat_requests`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // This runs in the finally block, so the checkpoint also happens when a delete threw and the
      // transaction was rolled back. The returned result is closed at once.
      _db.l0("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.p0()) {
        // SQLite refuses VACUUM inside an open transaction, which is why it comes only after
        // endTransaction above.
        _db.O("VACUUM");
      }
    }
  }

  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // The converter list for the DAO is keyed by the ChatDao interface, not by its implementation.
    _typeConvertersMap.put(ChatDao.class, ChatDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends I2.a_2>> getRequiredAutoMigrationSpecs() {
    // The set is empty because this database declares no auto-migration specs.
    final HashSet<Class<? extends I2.a_2>> _autoMigrationSpecsSet = new HashSet<Class<? extends I2.a_2>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  @NonNull
  public List<I2.b_2> getAutoMigrations(
      @NonNull final Map<Class<? extends I2.a_2>, I2.a_2> autoMigrationSpecs) {
    // The list is empty because no auto-migrations are declared here.
    final List<I2.b_2> _autoMigrations = new ArrayList<I2.b_2>();
    return _autoMigrations;
  }

  @Override
  public ChatDao chatDao() {
    if (_chatDao != null) {
      return _chatDao;
    } else {
      // The second null check inside the lock stops two threads that both saw null from each
      // creating a ChatDao_Impl. Callers always get one shared instance.
      synchronized(this) {
        if(_chatDao == null) {
          _chatDao = new ChatDao_Impl(this);
        }
        return _chatDao;
      }
    }
  }
}
