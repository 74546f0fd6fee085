/*
 * Implements the chat Room database, backed by five SQLite tables: conversations, messages, sync
 * state, profile cache and requests. createOpenHelper wraps a schema-version-2 delegate that
 * creates, drops, opens and validates those tables. Room calls that delegate as the file is
 * created, migrated or opened, and it forwards those events to any registered callbacks. The
 * invalidation tracker watches the same five tables, and clearAllTables empties them in one
 * transaction. The single DAO instance is created lazily and shared across threads.
 */
package jaltavo.randomlivecall.videocall.livechat.live.call.chat;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import androidx.annotation.NonNull;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "rawtypes", "deprecation"})
public final class ChatDatabase_Impl extends ChatDatabase {
  // Volatile so the unlocked null check in chatDao sees a fully built instance once another thread
  // has published it under the lock.
  private volatile ChatDao _chatDao;

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final androidx.room.DatabaseConfiguration config) {
    // The 2 is the schema version. The first string after the delegate is the identity hash Room
    // compares with the one stored in room_master_table; it must equal the value written in
    // createAllTables, or opening reports a schema mismatch.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(2) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // One row per peer, because peerUid alone is the primary key. IF NOT EXISTS lets this run
        // against a file that already holds the table without failing.
        db.execSQL("CREATE TABLE IF NOT EXISTS `chat_conversations` (`peerUid` TEXT NOT NULL, `threadId` TEXT NOT NULL, `peerName` TEXT, `peerPhoto` TEXT, `lastMessageText` TEXT, `lastMessageType` TEXT NOT NULL, `lastMessageAt` INTEGER NOT NULL, `unreadCount` INTEGER NOT NULL, `muted` INTEGER NOT NULL, `blocked` INTEGER NOT NULL, `archived` INTEGER NOT NULL, `pinned` INTEGER NOT NULL, `lastServerSyncAt` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL, PRIMARY KEY(`peerUid`))");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_chat_conversations_lastMessageAt` ON `chat_conversations` (`lastMessageAt`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_chat_conversations_muted` ON `chat_conversations` (`muted`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_chat_conversations_archived` ON `chat_conversations` (`archived`)");
        // localId is assigned by SQLite through AUTOINCREMENT, so a message can be stored before
        // it has any remoteId.
        db.execSQL("CREATE TABLE IF NOT EXISTS `chat_messages` (`localId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `remoteId` TEXT, `threadId` TEXT NOT NULL, `senderUid` TEXT NOT NULL, `receiverUid` TEXT NOT NULL, `body` TEXT NOT NULL, `type` TEXT NOT NULL, `createdAt` INTEGER NOT NULL, `status` TEXT NOT NULL, `seenAt` INTEGER, `deletedForMe` INTEGER NOT NULL, `dirtySend` INTEGER NOT NULL, `dirtyStatus` INTEGER NOT NULL, `retryCount` INTEGER NOT NULL, `lastAttemptAt` INTEGER NOT NULL)");
        // The composite index puts threadId first, so it serves queries that filter by thread and
        // then order or range on createdAt; a query on createdAt alone cannot use it.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_chat_messages_threadId_createdAt` ON `chat_messages` (`threadId`, `createdAt`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_chat_messages_dirtySend` ON `chat_messages` (`dirtySend`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_chat_messages_dirtyStatus` ON `chat_messages` (`dirtyStatus`)");
        // SQLite treats NULLs as distinct in a unique index, so many rows with no remoteId can
        // coexist, while a second row carrying an existing remoteId is rejected.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_chat_messages_remoteId` ON `chat_messages` (`remoteId`)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `chat_sync_state` (`threadId` TEXT NOT NULL, `lastPulledAt` INTEGER NOT NULL, `lastSeenCursor` TEXT, `lastTypingSentAt` INTEGER NOT NULL, PRIMARY KEY(`threadId`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `chat_profile_cache` (`uid` TEXT NOT NULL, `name` TEXT, `photo` TEXT, `gender` TEXT, `country` TEXT, `updatedAt` INTEGER NOT NULL, PRIMARY KEY(`uid`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `chat_requests` (`peerUid` TEXT NOT NULL, `direction` TEXT NOT NULL, `status` TEXT NOT NULL, `peerName` TEXT, `peerPhoto` TEXT, `threadId` TEXT, `createdAt` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL, PRIMARY KEY(`peerUid`))");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_chat_requests_status` ON `chat_requests` (`status`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_chat_requests_createdAt` ON `chat_requests` (`createdAt`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_chat_requests_direction` ON `chat_requests` (`direction`)");
        // room_master_table is Room's bookkeeping table; it is not dropped in dropAllTables or
        // cleared in clearAllTables.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on the fixed id 42 keeps exactly one hash row even if this runs again.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '9c5835adee0cc6a259a1cd5b87eacd10')");
      }

      // Runs when Room falls back to a destructive migration; Room then rebuilds the schema
      // through createAllTables, so any stored rows are lost.
      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Each of the five tables created above is dropped here; a table added to createAllTables
        // but not here would survive a destructive migration with its old shape.
        db.execSQL("DROP TABLE IF EXISTS `chat_conversations`");
        db.execSQL("DROP TABLE IF EXISTS `chat_messages`");
        db.execSQL("DROP TABLE IF EXISTS `chat_sync_state`");
        db.execSQL("DROP TABLE IF EXISTS `chat_profile_cache`");
        db.execSQL("DROP TABLE IF EXISTS `chat_requests`");
        // Read into a local once; mCallbacks stays null when no callbacks were added on the
        // builder, hence the null check.
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      // Called only when the file is first created, after createAllTables; it just relays the
      // event to callbacks.
      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        // mDatabase is set before the tracker and callbacks run, so both work against this open
        // connection.
        mDatabase = db;
        // Prepares change tracking on this connection so observers of the five tables listed in
        // createInvalidationTracker are notified after writes.
        internalInitInvalidationTracker(db);
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
        // Removes FTS sync triggers before migrations run; with no FTS tables in this schema it
        // has nothing of ours to remove.
        androidx.room.util.DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      // For each table, an expected TableInfo is built and compared with what TableInfo.read finds
      // in the file. The first mismatch returns false with an expected-versus-found message, and
      // Room then refuses to open the database. Tables are checked in a fixed order, so only the
      // first failing table is reported.
      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(
          @NonNull final SupportSQLiteDatabase db) {
        // Capacity 14 matches the fourteen columns declared for chat_conversations.
        final HashMap<String, androidx.room.util.TableInfo.Column> _columnsChatConversations = new HashMap<String, androidx.room.util.TableInfo.Column>(14);
        // Arguments are name, affinity, not-null flag and primary key position: 1 marks the first
        // key column, 0 a column outside the key. Every field here must agree with the CREATE
        // TABLE above or validation fails.
        _columnsChatConversations.put("peerUid", new androidx.room.util.TableInfo.Column("peerUid", "TEXT", true, 1, null, 1));
        _columnsChatConversations.put("threadId", new androidx.room.util.TableInfo.Column("threadId", "TEXT", true, 0, null, 1));
        _columnsChatConversations.put("peerName", new androidx.room.util.TableInfo.Column("peerName", "TEXT", false, 0, null, 1));
        _columnsChatConversations.put("peerPhoto", new androidx.room.util.TableInfo.Column("peerPhoto", "TEXT", false, 0, null, 1));
        _columnsChatConversations.put("lastMessageText", new androidx.room.util.TableInfo.Column("lastMessageText", "TEXT", false, 0, null, 1));
        _columnsChatConversations.put("lastMessageType", new androidx.room.util.TableInfo.Column("lastMessageType", "TEXT", true, 0, null, 1));
        _columnsChatConversations.put("lastMessageAt", new androidx.room.util.TableInfo.Column("lastMessageAt", "INTEGER", true, 0, null, 1));
        _columnsChatConversations.put("unreadCount", new androidx.room.util.TableInfo.Column("unreadCount", "INTEGER", true, 0, null, 1));
        _columnsChatConversations.put("muted", new androidx.room.util.TableInfo.Column("muted", "INTEGER", true, 0, null, 1));
        _columnsChatConversations.put("blocked", new androidx.room.util.TableInfo.Column("blocked", "INTEGER", true, 0, null, 1));
        _columnsChatConversations.put("archived", new androidx.room.util.TableInfo.Column("archived", "INTEGER", true, 0, null, 1));
        _columnsChatConversations.put("pinned", new androidx.room.util.TableInfo.Column("pinned", "INTEGER", true, 0, null, 1));
        _columnsChatConversations.put("lastServerSyncAt", new androidx.room.util.TableInfo.Column("lastServerSyncAt", "INTEGER", true, 0, null, 1));
        _columnsChatConversations.put("updatedAt", new androidx.room.util.TableInfo.Column("updatedAt", "INTEGER", true, 0, null, 1));
        // No foreign keys are declared, so the table read from disk must also have none.
        final HashSet _foreignKeysChatConversations = new HashSet(0);
        // Capacity 3 for the three non-unique single-column indexes created on this table.
        final HashSet<androidx.room.util.TableInfo.Index> _indicesChatConversations = new HashSet<androidx.room.util.TableInfo.Index>(3);
        _indicesChatConversations.add(new androidx.room.util.TableInfo.Index("index_chat_conversations_lastMessageAt", false, Arrays.asList("lastMessageAt"), Arrays.asList("ASC")));
        _indicesChatConversations.add(new androidx.room.util.TableInfo.Index("index_chat_conversations_muted", false, Arrays.asList("muted"), Arrays.asList("ASC")));
        _indicesChatConversations.add(new androidx.room.util.TableInfo.Index("index_chat_conversations_archived", false, Arrays.asList("archived"), Arrays.asList("ASC")));
        final androidx.room.util.TableInfo _infoChatConversations = new androidx.room.util.TableInfo("chat_conversations", _columnsChatConversations, _foreignKeysChatConversations, _indicesChatConversations);
        final androidx.room.util.TableInfo _existingChatConversations = androidx.room.util.TableInfo.read(db, "chat_conversations");
        // TableInfo equality covers the table name, columns, foreign keys and indexes, so an extra
        // or missing index makes this fail too.
        if (!_infoChatConversations.equals(_existingChatConversations)) {
          return new RoomOpenHelper.ValidationResult(false, "chat_conversations(jaltavo.randomlivecall.videocall.livechat.live.call.chat.ChatConversationEntity).\n"
                  + " Expected:\n" + _infoChatConversations + "\n"
                  + " Found:\n" + _existingChatConversations);
        }
        // Capacity 15 matches the fifteen chat_messages columns.
        final HashMap<String, androidx.room.util.TableInfo.Column> _columnsChatMessages = new HashMap<String, androidx.room.util.TableInfo.Column>(15);
        // localId is the only key column, with position 1, and not null, matching INTEGER PRIMARY
        // KEY AUTOINCREMENT NOT NULL.
        _columnsChatMessages.put("localId", new androidx.room.util.TableInfo.Column("localId", "INTEGER", true, 1, null, 1));
        _columnsChatMessages.put("remoteId", new androidx.room.util.TableInfo.Column("remoteId", "TEXT", false, 0, null, 1));
        _columnsChatMessages.put("threadId", new androidx.room.util.TableInfo.Column("threadId", "TEXT", true, 0, null, 1));
        _columnsChatMessages.put("senderUid", new androidx.room.util.TableInfo.Column("senderUid", "TEXT", true, 0, null, 1));
        _columnsChatMessages.put("receiverUid", new androidx.room.util.TableInfo.Column("receiverUid", "TEXT", true, 0, null, 1));
        _columnsChatMessages.put("body", new androidx.room.util.TableInfo.Column("body", "TEXT", true, 0, null, 1));
        _columnsChatMessages.put("type", new androidx.room.util.TableInfo.Column("type", "TEXT", true, 0, null, 1));
        _columnsChatMessages.put("createdAt", new androidx.room.util.TableInfo.Column("createdAt", "INTEGER", true, 0, null, 1));
        _columnsChatMessages.put("status", new androidx.room.util.TableInfo.Column("status", "TEXT", true, 0, null, 1));
        // seenAt is the only nullable INTEGER here, so a message with no seen time is stored as
        // NULL rather than a number.
        _columnsChatMessages.put("seenAt", new androidx.room.util.TableInfo.Column("seenAt", "INTEGER", false, 0, null, 1));
        _columnsChatMessages.put("deletedForMe", new androidx.room.util.TableInfo.Column("deletedForMe", "INTEGER", true, 0, null, 1));
        _columnsChatMessages.put("dirtySend", new androidx.room.util.TableInfo.Column("dirtySend", "INTEGER", true, 0, null, 1));
        _columnsChatMessages.put("dirtyStatus", new androidx.room.util.TableInfo.Column("dirtyStatus", "INTEGER", true, 0, null, 1));
        _columnsChatMessages.put("retryCount", new androidx.room.util.TableInfo.Column("retryCount", "INTEGER", true, 0, null, 1));
        _columnsChatMessages.put("lastAttemptAt", new androidx.room.util.TableInfo.Column("lastAttemptAt", "INTEGER", true, 0, null, 1));
        final HashSet _foreignKeysChatMessages = new HashSet(0);
        final HashSet<androidx.room.util.TableInfo.Index> _indicesChatMessages = new HashSet<androidx.room.util.TableInfo.Index>(4);
        // Column order and sort orders are compared as lists, so the expected order, threadId then
        // createdAt, must match the CREATE INDEX order.
        _indicesChatMessages.add(new androidx.room.util.TableInfo.Index("index_chat_messages_threadId_createdAt", false, Arrays.asList("threadId", "createdAt"), Arrays.asList("ASC", "ASC")));
        _indicesChatMessages.add(new androidx.room.util.TableInfo.Index("index_chat_messages_dirtySend", false, Arrays.asList("dirtySend"), Arrays.asList("ASC")));
        _indicesChatMessages.add(new androidx.room.util.TableInfo.Index("index_chat_messages_dirtyStatus", false, Arrays.asList("dirtyStatus"), Arrays.asList("ASC")));
        // The true flag marks this index unique; changing the UNIQUE keyword in createAllTables
        // without changing this flag would fail validation on the next open.
        _indicesChatMessages.add(new androidx.room.util.TableInfo.Index("index_chat_messages_remoteId", true, Arrays.asList("remoteId"), Arrays.asList("ASC")));
        final androidx.room.util.TableInfo _infoChatMessages = new androidx.room.util.TableInfo("chat_messages", _columnsChatMessages, _foreignKeysChatMessages, _indicesChatMessages);
        final androidx.room.util.TableInfo _existingChatMessages = androidx.room.util.TableInfo.read(db, "chat_messages");
        if (!_infoChatMessages.equals(_existingChatMessages)) {
          return new RoomOpenHelper.ValidationResult(false, "chat_messages(jaltavo.randomlivecall.videocall.livechat.live.call.chat.ChatMessageEntity).\n"
                  + " Expected:\n" + _infoChatMessages + "\n"
                  + " Found:\n" + _existingChatMessages);
        }
        // chat_sync_state is keyed by threadId alone, so it holds one sync row per thread.
        final HashMap<String, androidx.room.util.TableInfo.Column> _columnsChatSyncState = new HashMap<String, androidx.room.util.TableInfo.Column>(4);
        _columnsChatSyncState.put("threadId", new androidx.room.util.TableInfo.Column("threadId", "TEXT", true, 1, null, 1));
        _columnsChatSyncState.put("lastPulledAt", new androidx.room.util.TableInfo.Column("lastPulledAt", "INTEGER", true, 0, null, 1));
        _columnsChatSyncState.put("lastSeenCursor", new androidx.room.util.TableInfo.Column("lastSeenCursor", "TEXT", false, 0, null, 1));
        _columnsChatSyncState.put("lastTypingSentAt", new androidx.room.util.TableInfo.Column("lastTypingSentAt", "INTEGER", true, 0, null, 1));
        final HashSet _foreignKeysChatSyncState = new HashSet(0);
        // An empty index set: this table is created without secondary indexes, and any index added
        // to the file later would cause a mismatch.
        final HashSet<androidx.room.util.TableInfo.Index> _indicesChatSyncState = new HashSet<androidx.room.util.TableInfo.Index>(0);
        final androidx.room.util.TableInfo _infoChatSyncState = new androidx.room.util.TableInfo("chat_sync_state", _columnsChatSyncState, _foreignKeysChatSyncState, _indicesChatSyncState);
        final androidx.room.util.TableInfo _existingChatSyncState = androidx.room.util.TableInfo.read(db, "chat_sync_state");
        if (!_infoChatSyncState.equals(_existingChatSyncState)) {
          return new RoomOpenHelper.ValidationResult(false, "chat_sync_state(jaltavo.randomlivecall.videocall.livechat.live.call.chat.ChatSyncStateEntity).\n"
                  + " Expected:\n" + _infoChatSyncState + "\n"
                  + " Found:\n" + _existingChatSyncState);
        }
        // The profile cache has one row per uid; only updatedAt is required besides the key.
        final HashMap<String, androidx.room.util.TableInfo.Column> _columnsChatProfileCache = new HashMap<String, androidx.room.util.TableInfo.Column>(6);
        _columnsChatProfileCache.put("uid", new androidx.room.util.TableInfo.Column("uid", "TEXT", true, 1, null, 1));
        _columnsChatProfileCache.put("name", new androidx.room.util.TableInfo.Column("name", "TEXT", false, 0, null, 1));
        _columnsChatProfileCache.put("photo", new androidx.room.util.TableInfo.Column("photo", "TEXT", false, 0, null, 1));
        _columnsChatProfileCache.put("gender", new androidx.room.util.TableInfo.Column("gender", "TEXT", false, 0, null, 1));
        _columnsChatProfileCache.put("country", new androidx.room.util.TableInfo.Column("country", "TEXT", false, 0, null, 1));
        _columnsChatProfileCache.put("updatedAt", new androidx.room.util.TableInfo.Column("updatedAt", "INTEGER", true, 0, null, 1));
        final HashSet _foreignKeysChatProfileCache = new HashSet(0);
        final HashSet<androidx.room.util.TableInfo.Index> _indicesChatProfileCache = new HashSet<androidx.room.util.TableInfo.Index>(0);
        final androidx.room.util.TableInfo _infoChatProfileCache = new androidx.room.util.TableInfo("chat_profile_cache", _columnsChatProfileCache, _foreignKeysChatProfileCache, _indicesChatProfileCache);
        final androidx.room.util.TableInfo _existingChatProfileCache = androidx.room.util.TableInfo.read(db, "chat_profile_cache");
        if (!_infoChatProfileCache.equals(_existingChatProfileCache)) {
          return new RoomOpenHelper.ValidationResult(false, "chat_profile_cache(jaltavo.randomlivecall.videocall.livechat.live.call.chat.ChatProfileCacheEntity).\n"
                  + " Expected:\n" + _infoChatProfileCache + "\n"
                  + " Found:\n" + _existingChatProfileCache);
        }
        // chat_requests is keyed by peerUid, so each peer has at most one request row whatever its
        // direction.
        final HashMap<String, androidx.room.util.TableInfo.Column> _columnsChatRequests = new HashMap<String, androidx.room.util.TableInfo.Column>(8);
        _columnsChatRequests.put("peerUid", new androidx.room.util.TableInfo.Column("peerUid", "TEXT", true, 1, null, 1));
        _columnsChatRequests.put("direction", new androidx.room.util.TableInfo.Column("direction", "TEXT", true, 0, null, 1));
        _columnsChatRequests.put("status", new androidx.room.util.TableInfo.Column("status", "TEXT", true, 0, null, 1));
        _columnsChatRequests.put("peerName", new androidx.room.util.TableInfo.Column("peerName", "TEXT", false, 0, null, 1));
        _columnsChatRequests.put("peerPhoto", new androidx.room.util.TableInfo.Column("peerPhoto", "TEXT", false, 0, null, 1));
        // threadId is nullable here, unlike in the other tables, so a request row can exist before
        // any thread id is stored.
        _columnsChatRequests.put("threadId", new androidx.room.util.TableInfo.Column("threadId", "TEXT", false, 0, null, 1));
        _columnsChatRequests.put("createdAt", new androidx.room.util.TableInfo.Column("createdAt", "INTEGER", true, 0, null, 1));
        _columnsChatRequests.put("updatedAt", new androidx.room.util.TableInfo.Column("updatedAt", "INTEGER", true, 0, null, 1));
        final HashSet _foreignKeysChatRequests = new HashSet(0);
        final HashSet<androidx.room.util.TableInfo.Index> _indicesChatRequests = new HashSet<androidx.room.util.TableInfo.Index>(3);
        _indicesChatRequests.add(new androidx.room.util.TableInfo.Index("index_chat_requests_status", false, Arrays.asList("status"), Arrays.asList("ASC")));
        _indicesChatRequests.add(new androidx.room.util.TableInfo.Index("index_chat_requests_createdAt", false, Arrays.asList("createdAt"), Arrays.asList("ASC")));
        _indicesChatRequests.add(new androidx.room.util.TableInfo.Index("index_chat_requests_direction", false, Arrays.asList("direction"), Arrays.asList("ASC")));
        final androidx.room.util.TableInfo _infoChatRequests = new androidx.room.util.TableInfo("chat_requests", _columnsChatRequests, _foreignKeysChatRequests, _indicesChatRequests);
        final androidx.room.util.TableInfo _existingChatRequests = androidx.room.util.TableInfo.read(db, "chat_requests");
        if (!_infoChatRequests.equals(_existingChatRequests)) {
          return new RoomOpenHelper.ValidationResult(false, "chat_requests(jaltavo.randomlivecall.videocall.livechat.live.call.chat.ChatRequestEntity).\n"
                  + " Expected:\n" + _infoChatRequests + "\n"
                  + " Found:\n" + _existingChatRequests);
        }
        // Reached only when all five tables match their expected shapes.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "9c5835adee0cc6a259a1cd5b87eacd10", "3e92e0fcea812209084ad6142718a6c6");
    // The database name comes from the builder config; the helper's callback is the RoomOpenHelper
    // above, so all create, upgrade and open events pass through the delegate.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
        .name(config.name)
        .callback(_openCallback)
        .build();
    // The factory comes from the config, so a custom SupportSQLiteOpenHelper factory given to the
    // builder is used here.
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because the schema has no FTS shadow tables and no views.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // These names must match the created tables exactly; a table missing here would never notify
    // observers of its changes.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "chat_conversations","chat_messages","chat_sync_state","chat_profile_cache","chat_requests");
  }

  @Override
  public void clearAllTables() {
    // Room throws here when called on the main thread, unless main-thread queries were allowed on
    // the builder.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Going through RoomDatabase rather than _db directly keeps Room's transaction handling in
      // play, so the invalidation tracker sees the deletes.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `chat_conversations`");
      _db.execSQL("DELETE FROM `chat_messages`");
      _db.execSQL("DELETE FROM `chat_sync_state`");
      _db.execSQL("DELETE FROM `chat_profile_cache`");
      _db.execSQL("DELETE FROM `chat_requests`");
      // Marked successful only after all five deletes; if any throws, endTransaction rolls back
      // and every table keeps its rows.
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs after the transaction ends, whether it committed or not; the full checkpoint copies
      // the write-ahead log into the main file, and the cursor is closed at once because only the
      // side effect matters.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so if the caller already holds an outer
      // transaction the space is not reclaimed.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps the DAO class to the converter classes it needs, letting Room check at build time that
    // each one was supplied.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(ChatDao.class, ChatDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends androidx.room.migration.AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // Empty: no auto-migration specs are declared for this database.
    final HashSet<Class<? extends androidx.room.migration.AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends androidx.room.migration.AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  @NonNull
  public List<androidx.room.migration.Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends androidx.room.migration.AutoMigrationSpec>, androidx.room.migration.AutoMigrationSpec> autoMigrationSpecs) {
    // No auto migrations are returned, so moving from an older version depends on migrations or
    // fallback settings given on the builder.
    final List<androidx.room.migration.Migration> _autoMigrations = new ArrayList<androidx.room.migration.Migration>();
    return _autoMigrations;
  }

  @Override
  public ChatDao chatDao() {
    // Fast path without locking once the DAO exists.
    if (_chatDao != null) {
      return _chatDao;
    } else {
      // Locks on this database and checks again, so two threads racing past the first check still
      // end up sharing one ChatDao_Impl.
      synchronized(this) {
        if(_chatDao == null) {
          _chatDao = new ChatDao_Impl(this);
        }
        return _chatDao;
      }
    }
  }
}
