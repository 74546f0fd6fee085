/*
 * Stores and reads a chat feature's local data in five SQLite tables through Room: conversations,
 * messages, per-thread sync state, a profile cache and chat requests, implementing the ChatDao
 * interface. Writes go through insertion or update adapters, or through reusable shared
 * statements. For those, each method acquires the statement, binds every placeholder, runs it
 * inside a transaction and releases it. Reads acquire a pooled RoomSQLiteQuery, run it through
 * DBUtil.query and copy each cursor row field by field into a new entity. Messages carry dirtySend
 * and dirtyStatus flags that the mark methods set or clear and that getDirtySendMessages,
 * getDirtyStatusMessages and countDirtySend read back, so these methods work together as a local
 * outbox. The sync-state setters only update existing rows, so upsertSyncState has to create a
 * thread's row before they can take effect.
 */
package jaltavo.randomlivecall.videocall.livechat.live.call.chat;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Each write statement is built once in the constructor and reused on every later call. Read
 * queries are instead taken from Room's pool per call and returned in a finally block. Boolean
 * entity fields are stored as 1 or 0 and read back as true for any non-zero value, and nullable
 * strings are bound and read as SQL NULL rather than as empty text.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ChatDao_Impl implements ChatDao {
  // The single database that every adapter and shared statement below is bound to; it also
  // supplies the begin, success and end transaction calls that wrap each write method.
  private final RoomDatabase __db;

  // Writes a whole conversation row with replace-on-conflict semantics; used only by
  // upsertConversation.
  private final EntityInsertionAdapter<ChatConversationEntity> __insertionAdapterOfChatConversationEntity;

  // Inserts a message row while ignoring conflicts; it backs insertMessage and returns the new row
  // id.
  private final EntityInsertionAdapter<ChatMessageEntity> __insertionAdapterOfChatMessageEntity;

  // Writes a whole sync-state row with replace-on-conflict semantics; used only by
  // upsertSyncState, the one method here that can create a sync-state row.
  private final EntityInsertionAdapter<ChatSyncStateEntity> __insertionAdapterOfChatSyncStateEntity;

  // Writes a whole cached profile row with replace-on-conflict semantics; used only by
  // upsertProfile.
  private final EntityInsertionAdapter<ChatProfileCacheEntity> __insertionAdapterOfChatProfileCacheEntity;

  // Writes a whole request row with replace-on-conflict semantics; used only by upsertRequest.
  private final EntityInsertionAdapter<ChatRequestEntity> __insertionAdapterOfChatRequestEntity;

  // Overwrites every column of the message row whose localId equals the entity's localId; used
  // only by updateMessage.
  private final EntityDeletionOrUpdateAdapter<ChatMessageEntity> __updateAdapterOfChatMessageEntity;

  // Each SharedSQLiteStatement field from here on holds one parameterized write whose compiled
  // statement Room can reuse across calls. The matching method acquires it, binds every
  // placeholder in SQL order and releases it in a finally block, so a method that forgets to
  // release would keep the statement checked out.
  private final SharedSQLiteStatement __preparedStmtOfSetMuted;

  private final SharedSQLiteStatement __preparedStmtOfSetBlocked;

  private final SharedSQLiteStatement __preparedStmtOfClearUnread;

  private final SharedSQLiteStatement __preparedStmtOfDeleteConversation;

  private final SharedSQLiteStatement __preparedStmtOfDeleteMessageById;

  private final SharedSQLiteStatement __preparedStmtOfMarkSent;

  private final SharedSQLiteStatement __preparedStmtOfMarkSendAbandoned;

  private final SharedSQLiteStatement __preparedStmtOfMarkSendFailed;

  private final SharedSQLiteStatement __preparedStmtOfMarkIncomingSeen;

  private final SharedSQLiteStatement __preparedStmtOfMarkOutgoingSeen;

  private final SharedSQLiteStatement __preparedStmtOfTrimThread;

  private final SharedSQLiteStatement __preparedStmtOfDeleteMessagesForThread;

  private final SharedSQLiteStatement __preparedStmtOfSetLastPulledAt;

  private final SharedSQLiteStatement __preparedStmtOfSetLastSeenCursor;

  private final SharedSQLiteStatement __preparedStmtOfSetLastTypingSentAt;

  private final SharedSQLiteStatement __preparedStmtOfSetRequestStatus;

  private final SharedSQLiteStatement __preparedStmtOfDeleteRequest;

  private final SharedSQLiteStatement __preparedStmtOfDeleteClosedOlderThan;

  // Only builds the adapters and statement holders with their SQL text; none of them runs anything
  // until a method below uses it.
  public ChatDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // INSERT OR REPLACE removes any row that clashes on a unique key and writes the new one in
    // full. Counters and flags therefore take the entity's values, not the stored ones. Example: a
    // stored row with unreadCount 4 and muted 1, upserted with an entity holding 0 and false, ends
    // with unreadCount 0 and muted 0.
    this.__insertionAdapterOfChatConversationEntity = new EntityInsertionAdapter<ChatConversationEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `chat_conversations` (`peerUid`,`threadId`,`peerName`,`peerPhoto`,`lastMessageText`,`lastMessageType`,`lastMessageAt`,`unreadCount`,`muted`,`blocked`,`archived`,`pinned`,`lastServerSyncAt`,`updatedAt`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final androidx.sqlite.db.SupportSQLiteStatement statement,
          final ChatConversationEntity entity) {
        // Every placeholder in the fixed column list must get a value, so a null string is bound
        // as SQL NULL instead of being skipped. The 1-based slot numbers follow the column order
        // in the INSERT text above, and reordering that list means renumbering every bind.
        if (entity.peerUid == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.peerUid);
        }
        if (entity.threadId == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.threadId);
        }
        if (entity.peerName == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.peerName);
        }
        if (entity.peerPhoto == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.peerPhoto);
        }
        if (entity.lastMessageText == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.lastMessageText);
        }
        if (entity.lastMessageType == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.lastMessageType);
        }
        // Primitive long and int fields are bound directly, so a field the caller never set is
        // stored as 0, not as NULL.
        statement.bindLong(7, entity.lastMessageAt);
        statement.bindLong(8, entity.unreadCount);
        // The four conversation flags are stored as 1 or 0; the readers turn them back into
        // booleans by testing for a non-zero value.
        final int _tmp = entity.muted ? 1 : 0;
        statement.bindLong(9, _tmp);
        final int _tmp_1 = entity.blocked ? 1 : 0;
        statement.bindLong(10, _tmp_1);
        final int _tmp_2 = entity.archived ? 1 : 0;
        statement.bindLong(11, _tmp_2);
        final int _tmp_3 = entity.pinned ? 1 : 0;
        statement.bindLong(12, _tmp_3);
        statement.bindLong(13, entity.lastServerSyncAt);
        statement.bindLong(14, entity.updatedAt);
      }
    };
    // INSERT OR IGNORE writes nothing when the new row clashes with an existing one. Inserting the
    // same message twice therefore leaves the first copy's status, flags and retryCount as they
    // were.
    this.__insertionAdapterOfChatMessageEntity = new EntityInsertionAdapter<ChatMessageEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // nullif(?, 0) turns a localId of 0 into NULL, so an entity whose localId was never set is
        // inserted with a NULL key, which an integer primary key replaces with a new rowid. A
        // non-zero localId is inserted as given and is ignored if that key already exists.
        return "INSERT OR IGNORE INTO `chat_messages` (`localId`,`remoteId`,`threadId`,`senderUid`,`receiverUid`,`body`,`type`,`createdAt`,`status`,`seenAt`,`deletedForMe`,`dirtySend`,`dirtyStatus`,`retryCount`,`lastAttemptAt`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final androidx.sqlite.db.SupportSQLiteStatement statement,
          final ChatMessageEntity entity) {
        // localId goes into slot 1 as a plain long; the nullif in the SQL text, not this bind,
        // handles the 0 case.
        statement.bindLong(1, entity.localId);
        if (entity.remoteId == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.remoteId);
        }
        if (entity.threadId == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.threadId);
        }
        if (entity.senderUid == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.senderUid);
        }
        if (entity.receiverUid == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.receiverUid);
        }
        if (entity.body == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.body);
        }
        if (entity.type == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.type);
        }
        // createdAt is a primitive long and so is never NULL; the ordering queries, the trim and
        // findPendingOutgoing all depend on this column.
        statement.bindLong(8, entity.createdAt);
        if (entity.status == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.status);
        }
        // seenAt is the one boxed number in the message row, so unlike createdAt it is stored as
        // NULL when the field is null.
        if (entity.seenAt == null) {
          statement.bindNull(10);
        } else {
          statement.bindLong(10, entity.seenAt);
        }
        // deletedForMe, dirtySend and dirtyStatus are stored as 1 or 0. The outbox queries test
        // dirtySend = 1 and dirtyStatus = 1, so only these two values keep a row in or out of
        // those queues.
        final int _tmp = entity.deletedForMe ? 1 : 0;
        statement.bindLong(11, _tmp);
        final int _tmp_1 = entity.dirtySend ? 1 : 0;
        statement.bindLong(12, _tmp_1);
        final int _tmp_2 = entity.dirtyStatus ? 1 : 0;
        statement.bindLong(13, _tmp_2);
        // retryCount and lastAttemptAt are copied as given; inside this class only
        // markSendAbandoned and markSendFailed change them in place.
        statement.bindLong(14, entity.retryCount);
        statement.bindLong(15, entity.lastAttemptAt);
      }
    };
    // INSERT OR REPLACE writes all four sync columns. The setLastPulledAt, setLastSeenCursor and
    // setLastTypingSentAt statements only UPDATE, so this adapter is the only path here that
    // creates a thread's sync row.
    this.__insertionAdapterOfChatSyncStateEntity = new EntityInsertionAdapter<ChatSyncStateEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `chat_sync_state` (`threadId`,`lastPulledAt`,`lastSeenCursor`,`lastTypingSentAt`) VALUES (?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final androidx.sqlite.db.SupportSQLiteStatement statement,
          final ChatSyncStateEntity entity) {
        if (entity.threadId == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.threadId);
        }
        // lastPulledAt and lastTypingSentAt are primitive longs, so a new row starts with whatever
        // the entity holds, 0 if unset.
        statement.bindLong(2, entity.lastPulledAt);
        if (entity.lastSeenCursor == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.lastSeenCursor);
        }
        statement.bindLong(4, entity.lastTypingSentAt);
      }
    };
    // Replaces the whole cached profile for a uid, so a field left null in the entity clears the
    // value stored before.
    this.__insertionAdapterOfChatProfileCacheEntity = new EntityInsertionAdapter<ChatProfileCacheEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `chat_profile_cache` (`uid`,`name`,`photo`,`gender`,`country`,`updatedAt`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final androidx.sqlite.db.SupportSQLiteStatement statement,
          final ChatProfileCacheEntity entity) {
        if (entity.uid == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.uid);
        }
        if (entity.name == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.name);
        }
        if (entity.photo == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.photo);
        }
        if (entity.gender == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.gender);
        }
        if (entity.country == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.country);
        }
        statement.bindLong(6, entity.updatedAt);
      }
    };
    // Replacing a request row also replaces createdAt with the entity's value. countOutgoingSince
    // and getExpiredByStatus filter on that column, so re-upserting a request with a newer
    // createdAt moves it in those counts.
    this.__insertionAdapterOfChatRequestEntity = new EntityInsertionAdapter<ChatRequestEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `chat_requests` (`peerUid`,`direction`,`status`,`peerName`,`peerPhoto`,`threadId`,`createdAt`,`updatedAt`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final androidx.sqlite.db.SupportSQLiteStatement statement,
          final ChatRequestEntity entity) {
        if (entity.peerUid == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.peerUid);
        }
        if (entity.direction == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.direction);
        }
        if (entity.status == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.status);
        }
        if (entity.peerName == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.peerName);
        }
        if (entity.peerPhoto == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.peerPhoto);
        }
        if (entity.threadId == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.threadId);
        }
        statement.bindLong(7, entity.createdAt);
        statement.bindLong(8, entity.updatedAt);
      }
    };
    // UPDATE OR ABORT fails with an exception on a constraint violation instead of skipping the
    // row. The surrounding transaction in updateMessage is then not marked successful and is
    // rolled back.
    this.__updateAdapterOfChatMessageEntity = new EntityDeletionOrUpdateAdapter<ChatMessageEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "UPDATE OR ABORT `chat_messages` SET `localId` = ?,`remoteId` = ?,`threadId` = ?,`senderUid` = ?,`receiverUid` = ?,`body` = ?,`type` = ?,`createdAt` = ?,`status` = ?,`seenAt` = ?,`deletedForMe` = ?,`dirtySend` = ?,`dirtyStatus` = ?,`retryCount` = ?,`lastAttemptAt` = ? WHERE `localId` = ?";
      }

      @Override
      protected void bind(@NonNull final androidx.sqlite.db.SupportSQLiteStatement statement,
          final ChatMessageEntity entity) {
        // localId is bound twice. Slot 1 writes it back unchanged in the SET list, and slot 16
        // selects the row in the WHERE clause, so the entity's localId alone decides which row is
        // overwritten.
        statement.bindLong(1, entity.localId);
        if (entity.remoteId == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.remoteId);
        }
        if (entity.threadId == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.threadId);
        }
        if (entity.senderUid == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.senderUid);
        }
        if (entity.receiverUid == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.receiverUid);
        }
        if (entity.body == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.body);
        }
        if (entity.type == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.type);
        }
        statement.bindLong(8, entity.createdAt);
        if (entity.status == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.status);
        }
        // As in the insert adapter, a null seenAt is written as NULL, so an update can clear a
        // previously stored seen time.
        if (entity.seenAt == null) {
          statement.bindNull(10);
        } else {
          statement.bindLong(10, entity.seenAt);
        }
        final int _tmp = entity.deletedForMe ? 1 : 0;
        statement.bindLong(11, _tmp);
        final int _tmp_1 = entity.dirtySend ? 1 : 0;
        statement.bindLong(12, _tmp_1);
        final int _tmp_2 = entity.dirtyStatus ? 1 : 0;
        statement.bindLong(13, _tmp_2);
        statement.bindLong(14, entity.retryCount);
        statement.bindLong(15, entity.lastAttemptAt);
        // Slot 16 is the WHERE key; when no row has this localId nothing changes and handle
        // reports 0.
        statement.bindLong(16, entity.localId);
      }
    };
    // Sets muted and stamps updatedAt in one statement; slots are muted as 1 or 0, updatedAt, then
    // peerUid.
    this.__preparedStmtOfSetMuted = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE chat_conversations SET muted = ?, updatedAt = ? WHERE peerUid = ?";
        return _query;
      }
    };
    // Same shape as the muted statement but for the blocked column; it touches no message or
    // request rows.
    this.__preparedStmtOfSetBlocked = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE chat_conversations SET blocked = ?, updatedAt = ? WHERE peerUid = ?";
        return _query;
      }
    };
    // unreadCount is set to the literal 0 in the SQL, so only updatedAt and peerUid are bound.
    this.__preparedStmtOfClearUnread = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE chat_conversations SET unreadCount = 0, updatedAt = ? WHERE peerUid = ?";
        return _query;
      }
    };
    // Removes only the conversation row. Messages, sync state and any request for that peer stay
    // until their own delete methods run.
    this.__preparedStmtOfDeleteConversation = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM chat_conversations WHERE peerUid = ?";
        return _query;
      }
    };
    // Deletes by key whatever the row's flags are, including a message that still has dirtySend =
    // 1.
    this.__preparedStmtOfDeleteMessageById = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM chat_messages WHERE localId = ?";
        return _query;
      }
    };
    // Records a successful send: stores the server id and new status and clears dirtySend so the
    // row leaves the send queue. retryCount is left as it was.
    this.__preparedStmtOfMarkSent = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE chat_messages SET remoteId = ?, status = ?, dirtySend = 0, lastAttemptAt = ? WHERE localId = ?";
        return _query;
      }
    };
    // Both failure statements bump retryCount and record lastAttemptAt. This one clears dirtySend,
    // so getDirtySendMessages stops returning the row. Example: a message at retryCount 2 reads
    // back with retryCount 3 and dirtySend 0.
    this.__preparedStmtOfMarkSendAbandoned = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE chat_messages SET status = ?, dirtySend = 0, retryCount = retryCount + 1, lastAttemptAt = ? WHERE localId = ?";
        return _query;
      }
    };
    // The failed variant sets dirtySend to 1, so the row stays in, or rejoins, the send queue.
    // Example: retryCount 2 becomes 3 and the row is returned again by getDirtySendMessages.
    this.__preparedStmtOfMarkSendFailed = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE chat_messages SET status = ?, dirtySend = 1, retryCount = retryCount + 1, lastAttemptAt = ? WHERE localId = ?";
        return _query;
      }
    };
    // The same newStatus fills both the SET value and the status != test. Rows already at that
    // status are skipped and keep their earlier seenAt. Rows sent by the given uid and rows
    // deleted for me are left out, and every updated row gets dirtyStatus 0.
    this.__preparedStmtOfMarkIncomingSeen = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE chat_messages SET status = ?, seenAt = ?, dirtyStatus = 0 WHERE threadId = ? AND senderUid != ? AND status != ? AND deletedForMe = 0";
        return _query;
      }
    };
    this.__preparedStmtOfMarkOutgoingSeen = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Matches rows sent by the given uid whose status is neither readStatus nor newStatus. A
        // message already at readStatus therefore keeps it and is never moved to newStatus by this
        // call, and one created after seenAt is left as it is. The seenAt column and dirtyStatus
        // are not touched.
        final String _query = "UPDATE chat_messages SET status = ? WHERE threadId = ? AND senderUid = ? AND status != ? AND status != ? AND deletedForMe = 0 AND createdAt <= ?";
        return _query;
      }
    };
    // Keeps the keep newest rows of the thread, ordered by createdAt with localId breaking ties,
    // and deletes the rest unless dirtySend = 1. The subquery does not exclude dirty rows, so an
    // old unsent message survives beyond the kept set. Example: 5 rows, keep 3, oldest has
    // dirtySend 1: only the second oldest is deleted and 4 remain.
    this.__preparedStmtOfTrimThread = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM chat_messages WHERE threadId = ? AND dirtySend = 0 AND localId NOT IN (SELECT localId FROM chat_messages WHERE threadId = ? ORDER BY createdAt DESC, localId DESC LIMIT ?)";
        return _query;
      }
    };
    // Removes every message of the thread, including unsent ones with dirtySend = 1 and rows
    // deleted for me.
    this.__preparedStmtOfDeleteMessagesForThread = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM chat_messages WHERE threadId = ?";
        return _query;
      }
    };
    // Like the two statements after it, this updates an existing sync row only; for a thread with
    // no row it changes nothing and reports 0.
    this.__preparedStmtOfSetLastPulledAt = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE chat_sync_state SET lastPulledAt = ? WHERE threadId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfSetLastSeenCursor = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE chat_sync_state SET lastSeenCursor = ? WHERE threadId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfSetLastTypingSentAt = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE chat_sync_state SET lastTypingSentAt = ? WHERE threadId = ?";
        return _query;
      }
    };
    // status, threadId and updatedAt are all overwritten, so passing a null threadId clears a
    // thread id stored earlier.
    this.__preparedStmtOfSetRequestStatus = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE chat_requests SET status = ?, threadId = ?, updatedAt = ? WHERE peerUid = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteRequest = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM chat_requests WHERE peerUid = ?";
        return _query;
      }
    };
    // The closed statuses are fixed in the SQL text, so a request in any other status is never
    // removed here. The age test uses updatedAt, not createdAt, and is strict.
    this.__preparedStmtOfDeleteClosedOlderThan = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM chat_requests WHERE status IN ('declined', 'cancelled', 'accepted') AND updatedAt < ?";
        return _query;
      }
    };
  }

  // Runs the single replace-insert in its own transaction. If the insert throws,
  // setTransactionSuccessful is skipped and endTransaction rolls the change back.
  @Override
  public void upsertConversation(final ChatConversationEntity entity) {
    // Room's guard against calling this blocking method from inside a coroutine-based transaction
    // on the same database; every public database method here starts with it.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfChatConversationEntity.insert(entity);
      // Success is marked only after the insert returned; endTransaction in the finally block then
      // commits.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Returns the new row id. When OR IGNORE skipped a clashing row, the insert statement reports
  // -1, so a result of -1 means nothing was written.
  @Override
  public long insertMessage(final ChatMessageEntity entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfChatMessageEntity.insertAndReturnId(entity);
      __db.setTransactionSuccessful();
      // The return sits inside the try; the finally block still runs and commits, because success
      // was already marked.
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Upserts one thread's sync row; the only way in this class to create one, which the three sync
  // setters need before they can change anything.
  @Override
  public void upsertSyncState(final ChatSyncStateEntity entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfChatSyncStateEntity.insert(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Upserts a cached profile in its own transaction; the whole row is replaced, as the adapter
  // above shows.
  @Override
  public void upsertProfile(final ChatProfileCacheEntity entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfChatProfileCacheEntity.insert(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Upserts a request in its own transaction; the stored createdAt becomes the entity's value.
  @Override
  public void upsertRequest(final ChatRequestEntity entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfChatRequestEntity.insert(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Returns the number of rows whose localId matched the entity. 0 means there was nothing to
  // overwrite, and a constraint clash throws instead.
  @Override
  public int updateMessage(final ChatMessageEntity entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final int _total = __updateAdapterOfChatMessageEntity.handle(entity);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  // Returns how many conversation rows matched peerUid, so 0 means no conversation exists for that
  // peer. A null peerUid binds NULL, and peerUid = NULL is never true in SQL, so that case also
  // gives 0.
  @Override
  public int setMuted(final String peerUid, final boolean muted, final long updatedAt) {
    __db.assertNotSuspendingTransaction();
    // The shared statement is taken before any binding, and the outer finally returns it even when
    // beginTransaction or the update throws.
    final androidx.sqlite.db.SupportSQLiteStatement _stmt = __preparedStmtOfSetMuted.acquire();
    // Slots are bound in the order the placeholders appear in the SQL, not in the parameter order
    // of the method.
    int _argIndex = 1;
    final int _tmp = muted ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, updatedAt);
    _argIndex = 3;
    if (peerUid == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, peerUid);
    }
    try {
      __db.beginTransaction();
      try {
        // executeUpdateDelete reports how many rows the UPDATE actually changed; this count is the
        // method's result.
        final int _result = _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        __db.endTransaction();
      }
    } finally {
      // Releasing hands the compiled statement back for reuse by the next setMuted call.
      __preparedStmtOfSetMuted.release(_stmt);
    }
  }

  // Same flow as setMuted for the blocked flag. Returns the matched row count, 0 when there is no
  // conversation for peerUid or when peerUid is null.
  @Override
  public int setBlocked(final String peerUid, final boolean blocked, final long updatedAt) {
    __db.assertNotSuspendingTransaction();
    final androidx.sqlite.db.SupportSQLiteStatement _stmt = __preparedStmtOfSetBlocked.acquire();
    int _argIndex = 1;
    final int _tmp = blocked ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, updatedAt);
    _argIndex = 3;
    if (peerUid == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, peerUid);
    }
    try {
      __db.beginTransaction();
      try {
        final int _result = _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfSetBlocked.release(_stmt);
    }
  }

  // Sets unreadCount to 0 and stamps updatedAt. Returns the number of conversations matched, so a
  // peer without a conversation row gives 0 and nothing is created.
  @Override
  public int clearUnread(final String peerUid, final long updatedAt) {
    __db.assertNotSuspendingTransaction();
    final androidx.sqlite.db.SupportSQLiteStatement _stmt = __preparedStmtOfClearUnread.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, updatedAt);
    _argIndex = 2;
    if (peerUid == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, peerUid);
    }
    try {
      __db.beginTransaction();
      try {
        final int _result = _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfClearUnread.release(_stmt);
    }
  }

  // Returns the number of conversation rows removed. The peer's messages are not touched;
  // deleteMessagesForThread removes those separately.
  @Override
  public int deleteConversation(final String peerUid) {
    __db.assertNotSuspendingTransaction();
    final androidx.sqlite.db.SupportSQLiteStatement _stmt = __preparedStmtOfDeleteConversation.acquire();
    int _argIndex = 1;
    if (peerUid == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, peerUid);
    }
    try {
      __db.beginTransaction();
      try {
        final int _result = _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteConversation.release(_stmt);
    }
  }

  // Returns 1 when a row with this localId existed and 0 otherwise. The row goes even if it is
  // still queued for sending.
  @Override
  public int deleteMessageById(final long localId) {
    __db.assertNotSuspendingTransaction();
    final androidx.sqlite.db.SupportSQLiteStatement _stmt = __preparedStmtOfDeleteMessageById.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, localId);
    try {
      __db.beginTransaction();
      try {
        final int _result = _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteMessageById.release(_stmt);
    }
  }

  // The binds run remoteId, status, lastAttemptAt and then localId, because localId fills the
  // WHERE placeholder at the end. Example: localId 7 with remoteId null and dirtySend 1 ends with
  // the given remoteId, the new status and dirtySend 0, and the method returns 1.
  @Override
  public int markSent(final long localId, final String remoteId, final String status,
      final long lastAttemptAt) {
    __db.assertNotSuspendingTransaction();
    final androidx.sqlite.db.SupportSQLiteStatement _stmt = __preparedStmtOfMarkSent.acquire();
    int _argIndex = 1;
    if (remoteId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, remoteId);
    }
    _argIndex = 2;
    if (status == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, status);
    }
    _argIndex = 3;
    _stmt.bindLong(_argIndex, lastAttemptAt);
    _argIndex = 4;
    _stmt.bindLong(_argIndex, localId);
    try {
      __db.beginTransaction();
      try {
        final int _result = _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfMarkSent.release(_stmt);
    }
  }

  // Returns 1 when the row exists. Afterwards the row is out of the send queue, and its retryCount
  // is one higher than before the call.
  @Override
  public int markSendAbandoned(final long localId, final String status, final long lastAttemptAt) {
    __db.assertNotSuspendingTransaction();
    final androidx.sqlite.db.SupportSQLiteStatement _stmt = __preparedStmtOfMarkSendAbandoned.acquire();
    int _argIndex = 1;
    if (status == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, status);
    }
    _argIndex = 2;
    _stmt.bindLong(_argIndex, lastAttemptAt);
    _argIndex = 3;
    _stmt.bindLong(_argIndex, localId);
    try {
      __db.beginTransaction();
      try {
        final int _result = _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfMarkSendAbandoned.release(_stmt);
    }
  }

  // Returns 1 when the row exists. Afterwards dirtySend is 1 whatever it was before, so
  // countDirtySend includes the row and getDirtySendMessages returns it again, with retryCount one
  // higher.
  @Override
  public int markSendFailed(final long localId, final String status, final long lastAttemptAt) {
    __db.assertNotSuspendingTransaction();
    final androidx.sqlite.db.SupportSQLiteStatement _stmt = __preparedStmtOfMarkSendFailed.acquire();
    int _argIndex = 1;
    if (status == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, status);
    }
    _argIndex = 2;
    _stmt.bindLong(_argIndex, lastAttemptAt);
    _argIndex = 3;
    _stmt.bindLong(_argIndex, localId);
    try {
      __db.beginTransaction();
      try {
        final int _result = _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfMarkSendFailed.release(_stmt);
    }
  }

  // newStatus is bound at slots 1 and 5, seenAt at 2, threadId at 3 and myUid at 4. Example: a
  // thread with three incoming rows, one already at newStatus, returns 2. A null newStatus makes
  // status != NULL never true, so nothing changes and 0 is returned.
  @Override
  public int markIncomingSeen(final String threadId, final String myUid, final String newStatus,
      final long seenAt) {
    __db.assertNotSuspendingTransaction();
    final androidx.sqlite.db.SupportSQLiteStatement _stmt = __preparedStmtOfMarkIncomingSeen.acquire();
    int _argIndex = 1;
    if (newStatus == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, newStatus);
    }
    _argIndex = 2;
    _stmt.bindLong(_argIndex, seenAt);
    _argIndex = 3;
    if (threadId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, threadId);
    }
    _argIndex = 4;
    if (myUid == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, myUid);
    }
    _argIndex = 5;
    if (newStatus == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, newStatus);
    }
    try {
      __db.beginTransaction();
      try {
        final int _result = _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfMarkIncomingSeen.release(_stmt);
    }
  }

  // Bind order is newStatus, threadId, selfUid (compared with senderUid), readStatus, then
  // newStatus again for the second != test, then seenAt.
  @Override
  public int markOutgoingSeen(final String threadId, final String selfUid, final String newStatus,
      final String readStatus, final long seenAt) {
    // Returns how many outgoing rows moved to newStatus. The createdAt cutoff is inclusive, so
    // with seenAt 1000 rows at 900 and 1000 change and one at 1100 does not. A null readStatus or
    // newStatus makes a != test never true, so the call returns 0.
    __db.assertNotSuspendingTransaction();
    final androidx.sqlite.db.SupportSQLiteStatement _stmt = __preparedStmtOfMarkOutgoingSeen.acquire();
    int _argIndex = 1;
    if (newStatus == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, newStatus);
    }
    _argIndex = 2;
    if (threadId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, threadId);
    }
    _argIndex = 3;
    if (selfUid == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, selfUid);
    }
    _argIndex = 4;
    if (readStatus == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, readStatus);
    }
    _argIndex = 5;
    if (newStatus == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, newStatus);
    }
    _argIndex = 6;
    _stmt.bindLong(_argIndex, seenAt);
    try {
      __db.beginTransaction();
      try {
        final int _result = _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfMarkOutgoingSeen.release(_stmt);
    }
  }

  // threadId is bound twice, once for the outer DELETE and once for the subquery that picks the
  // rows to keep, and keep goes into the LIMIT. keep 0 keeps nothing, so every non-dirty row of
  // the thread is deleted. SQLite treats a negative LIMIT as no limit, so a negative keep deletes
  // nothing.
  @Override
  public int trimThread(final String threadId, final int keep) {
    __db.assertNotSuspendingTransaction();
    final androidx.sqlite.db.SupportSQLiteStatement _stmt = __preparedStmtOfTrimThread.acquire();
    int _argIndex = 1;
    if (threadId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, threadId);
    }
    _argIndex = 2;
    if (threadId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, threadId);
    }
    _argIndex = 3;
    _stmt.bindLong(_argIndex, keep);
    try {
      __db.beginTransaction();
      try {
        final int _result = _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfTrimThread.release(_stmt);
    }
  }

  // Returns the number of message rows removed for the thread, unsent and deleted-for-me rows
  // included.
  @Override
  public int deleteMessagesForThread(final String threadId) {
    __db.assertNotSuspendingTransaction();
    final androidx.sqlite.db.SupportSQLiteStatement _stmt = __preparedStmtOfDeleteMessagesForThread.acquire();
    int _argIndex = 1;
    if (threadId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, threadId);
    }
    try {
      __db.beginTransaction();
      try {
        final int _result = _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteMessagesForThread.release(_stmt);
    }
  }

  // Returns 1 when the thread has a sync row and 0 when it has none. In that case the timestamp is
  // lost, because this UPDATE never inserts.
  @Override
  public int setLastPulledAt(final String threadId, final long at) {
    __db.assertNotSuspendingTransaction();
    final androidx.sqlite.db.SupportSQLiteStatement _stmt = __preparedStmtOfSetLastPulledAt.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, at);
    _argIndex = 2;
    if (threadId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, threadId);
    }
    try {
      __db.beginTransaction();
      try {
        final int _result = _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfSetLastPulledAt.release(_stmt);
    }
  }

  // A null cursor is stored as NULL, which getSyncState reads back as a null lastSeenCursor. Like
  // the other sync setters, it only updates an existing row.
  @Override
  public int setLastSeenCursor(final String threadId, final String cursor) {
    __db.assertNotSuspendingTransaction();
    final androidx.sqlite.db.SupportSQLiteStatement _stmt = __preparedStmtOfSetLastSeenCursor.acquire();
    int _argIndex = 1;
    if (cursor == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, cursor);
    }
    _argIndex = 2;
    if (threadId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, threadId);
    }
    try {
      __db.beginTransaction();
      try {
        final int _result = _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfSetLastSeenCursor.release(_stmt);
    }
  }

  // Updates only an existing sync row; the return value of 0 or 1 tells whether the thread had
  // one.
  @Override
  public int setLastTypingSentAt(final String threadId, final long at) {
    __db.assertNotSuspendingTransaction();
    final androidx.sqlite.db.SupportSQLiteStatement _stmt = __preparedStmtOfSetLastTypingSentAt.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, at);
    _argIndex = 2;
    if (threadId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, threadId);
    }
    try {
      __db.beginTransaction();
      try {
        final int _result = _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfSetLastTypingSentAt.release(_stmt);
    }
  }

  // The binds run status, threadId, updatedAt and then peerUid for the WHERE clause. Example: a
  // stored request with threadId "t1", updated with a null threadId, reads back with threadId
  // null. createdAt is left unchanged.
  @Override
  public int setRequestStatus(final String peerUid, final String status, final String threadId,
      final long updatedAt) {
    __db.assertNotSuspendingTransaction();
    final androidx.sqlite.db.SupportSQLiteStatement _stmt = __preparedStmtOfSetRequestStatus.acquire();
    int _argIndex = 1;
    if (status == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, status);
    }
    _argIndex = 2;
    if (threadId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, threadId);
    }
    _argIndex = 3;
    _stmt.bindLong(_argIndex, updatedAt);
    _argIndex = 4;
    if (peerUid == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, peerUid);
    }
    try {
      __db.beginTransaction();
      try {
        final int _result = _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfSetRequestStatus.release(_stmt);
    }
  }

  // Returns the number of request rows removed for the peer; conversations and messages are not
  // affected.
  @Override
  public int deleteRequest(final String peerUid) {
    __db.assertNotSuspendingTransaction();
    final androidx.sqlite.db.SupportSQLiteStatement _stmt = __preparedStmtOfDeleteRequest.acquire();
    int _argIndex = 1;
    if (peerUid == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, peerUid);
    }
    try {
      __db.beginTransaction();
      try {
        final int _result = _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteRequest.release(_stmt);
    }
  }

  // Deletes closed requests whose updatedAt is strictly below cutoff. Example: with cutoff 1000, a
  // declined request at 999 is removed, an accepted one at exactly 1000 is kept, and an open one
  // at 10 is kept because its status is not in the fixed list.
  @Override
  public int deleteClosedOlderThan(final long cutoff) {
    __db.assertNotSuspendingTransaction();
    final androidx.sqlite.db.SupportSQLiteStatement _stmt = __preparedStmtOfDeleteClosedOlderThan.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, cutoff);
    try {
      __db.beginTransaction();
      try {
        final int _result = _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteClosedOlderThan.release(_stmt);
    }
  }

  // Looks for a local message that has no server id yet and matches exactly on thread, sender,
  // body and createdAt. A remoteId of '' counts the same as NULL. A null argument for any of the
  // string filters binds NULL, which matches nothing, so the result is null.
  @Override
  public ChatMessageEntity findPendingOutgoing(final String threadId, final String senderUid,
      final String body, final long createdAt) {
    // Without ORDER BY, LIMIT 1 returns whichever matching row SQLite meets first when several
    // local copies share all four values.
    final String _sql = "SELECT * FROM chat_messages WHERE threadId = ? AND senderUid = ? AND body = ? AND createdAt = ? AND (remoteId IS NULL OR remoteId = '') LIMIT 1";
    // The second argument is the number of placeholders in the SQL; it sizes the pooled query's
    // bind slots and must match the four ? marks.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    if (threadId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, threadId);
    }
    _argIndex = 2;
    if (senderUid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, senderUid);
    }
    _argIndex = 3;
    if (body == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, body);
    }
    _argIndex = 4;
    _statement.bindLong(_argIndex, createdAt);
    __db.assertNotSuspendingTransaction();
    // false asks DBUtil not to copy the cursor into memory first, and null passes no cancellation
    // signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once per query. A missing column makes the lookup
      // throw rather than read a wrong column.
      final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "localId");
      final int _cursorIndexOfRemoteId = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteId");
      final int _cursorIndexOfThreadId = CursorUtil.getColumnIndexOrThrow(_cursor, "threadId");
      final int _cursorIndexOfSenderUid = CursorUtil.getColumnIndexOrThrow(_cursor, "senderUid");
      final int _cursorIndexOfReceiverUid = CursorUtil.getColumnIndexOrThrow(_cursor, "receiverUid");
      final int _cursorIndexOfBody = CursorUtil.getColumnIndexOrThrow(_cursor, "body");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfSeenAt = CursorUtil.getColumnIndexOrThrow(_cursor, "seenAt");
      final int _cursorIndexOfDeletedForMe = CursorUtil.getColumnIndexOrThrow(_cursor, "deletedForMe");
      final int _cursorIndexOfDirtySend = CursorUtil.getColumnIndexOrThrow(_cursor, "dirtySend");
      final int _cursorIndexOfDirtyStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "dirtyStatus");
      final int _cursorIndexOfRetryCount = CursorUtil.getColumnIndexOrThrow(_cursor, "retryCount");
      final int _cursorIndexOfLastAttemptAt = CursorUtil.getColumnIndexOrThrow(_cursor, "lastAttemptAt");
      // Declared final and assigned in both branches, so the method returns either a fully filled
      // entity or null.
      final ChatMessageEntity _result;
      // moveToFirst is false for an empty result, which becomes the null return.
      if (_cursor.moveToFirst()) {
        _result = new ChatMessageEntity();
        _result.localId = _cursor.getLong(_cursorIndexOfLocalId);
        if (_cursor.isNull(_cursorIndexOfRemoteId)) {
          _result.remoteId = null;
        } else {
          _result.remoteId = _cursor.getString(_cursorIndexOfRemoteId);
        }
        if (_cursor.isNull(_cursorIndexOfThreadId)) {
          _result.threadId = null;
        } else {
          _result.threadId = _cursor.getString(_cursorIndexOfThreadId);
        }
        if (_cursor.isNull(_cursorIndexOfSenderUid)) {
          _result.senderUid = null;
        } else {
          _result.senderUid = _cursor.getString(_cursorIndexOfSenderUid);
        }
        if (_cursor.isNull(_cursorIndexOfReceiverUid)) {
          _result.receiverUid = null;
        } else {
          _result.receiverUid = _cursor.getString(_cursorIndexOfReceiverUid);
        }
        if (_cursor.isNull(_cursorIndexOfBody)) {
          _result.body = null;
        } else {
          _result.body = _cursor.getString(_cursorIndexOfBody);
        }
        if (_cursor.isNull(_cursorIndexOfType)) {
          _result.type = null;
        } else {
          _result.type = _cursor.getString(_cursorIndexOfType);
        }
        _result.createdAt = _cursor.getLong(_cursorIndexOfCreatedAt);
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _result.status = null;
        } else {
          _result.status = _cursor.getString(_cursorIndexOfStatus);
        }
        // seenAt is boxed, so a NULL column stays null instead of turning into 0 like the
        // primitive columns would.
        if (_cursor.isNull(_cursorIndexOfSeenAt)) {
          _result.seenAt = null;
        } else {
          _result.seenAt = _cursor.getLong(_cursorIndexOfSeenAt);
        }
        // Any non-zero stored value reads back as true, matching how the adapters write 1 for
        // true.
        final int _tmp = _cursor.getInt(_cursorIndexOfDeletedForMe);
        _result.deletedForMe = _tmp != 0;
        final int _tmp_1 = _cursor.getInt(_cursorIndexOfDirtySend);
        _result.dirtySend = _tmp_1 != 0;
        final int _tmp_2 = _cursor.getInt(_cursorIndexOfDirtyStatus);
        _result.dirtyStatus = _tmp_2 != 0;
        _result.retryCount = _cursor.getInt(_cursorIndexOfRetryCount);
        _result.lastAttemptAt = _cursor.getLong(_cursorIndexOfLastAttemptAt);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the pooled query both happen in the finally block, so
      // they run even if mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  // Counts messages currently queued for sending, including those put back by markSendFailed.
  // COUNT(*) always yields exactly one row, so the 0 branch is only a fallback.
  @Override
  public int countDirtySend() {
    final String _sql = "SELECT COUNT(*) FROM chat_messages WHERE dirtySend = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Counts requests with the given direction whose createdAt is at or after since. Example: with
  // since 500, requests created at 499, 500 and 800 give 2. A null direction matches nothing and
  // gives 0.
  @Override
  public int countOutgoingSince(final String direction, final long since) {
    // The >= makes the lower bound inclusive; the direction value is compared exactly as stored.
    final String _sql = "SELECT COUNT(*) FROM chat_requests WHERE direction = ? AND createdAt >= ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (direction == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, direction);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, since);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns queued messages oldest first, so a sender working through the list resends them in
  // creation order. No deletedForMe filter is applied, and SQLite treats a negative limit as no
  // limit.
  @Override
  public List<ChatMessageEntity> getDirtySendMessages(final int limit) {
    final String _sql = "SELECT * FROM chat_messages WHERE dirtySend = 1 ORDER BY createdAt ASC LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, limit);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "localId");
      final int _cursorIndexOfRemoteId = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteId");
      final int _cursorIndexOfThreadId = CursorUtil.getColumnIndexOrThrow(_cursor, "threadId");
      final int _cursorIndexOfSenderUid = CursorUtil.getColumnIndexOrThrow(_cursor, "senderUid");
      final int _cursorIndexOfReceiverUid = CursorUtil.getColumnIndexOrThrow(_cursor, "receiverUid");
      final int _cursorIndexOfBody = CursorUtil.getColumnIndexOrThrow(_cursor, "body");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfSeenAt = CursorUtil.getColumnIndexOrThrow(_cursor, "seenAt");
      final int _cursorIndexOfDeletedForMe = CursorUtil.getColumnIndexOrThrow(_cursor, "deletedForMe");
      final int _cursorIndexOfDirtySend = CursorUtil.getColumnIndexOrThrow(_cursor, "dirtySend");
      final int _cursorIndexOfDirtyStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "dirtyStatus");
      final int _cursorIndexOfRetryCount = CursorUtil.getColumnIndexOrThrow(_cursor, "retryCount");
      final int _cursorIndexOfLastAttemptAt = CursorUtil.getColumnIndexOrThrow(_cursor, "lastAttemptAt");
      // The list is presized to the cursor's row count, which never exceeds the LIMIT.
      final List<ChatMessageEntity> _result = new ArrayList<ChatMessageEntity>(_cursor.getCount());
      // A fresh cursor sits before its first row, so moveToNext visits every row, and an empty
      // result leaves the list empty rather than null.
      while (_cursor.moveToNext()) {
        final ChatMessageEntity _item;
        _item = new ChatMessageEntity();
        _item.localId = _cursor.getLong(_cursorIndexOfLocalId);
        if (_cursor.isNull(_cursorIndexOfRemoteId)) {
          _item.remoteId = null;
        } else {
          _item.remoteId = _cursor.getString(_cursorIndexOfRemoteId);
        }
        if (_cursor.isNull(_cursorIndexOfThreadId)) {
          _item.threadId = null;
        } else {
          _item.threadId = _cursor.getString(_cursorIndexOfThreadId);
        }
        if (_cursor.isNull(_cursorIndexOfSenderUid)) {
          _item.senderUid = null;
        } else {
          _item.senderUid = _cursor.getString(_cursorIndexOfSenderUid);
        }
        if (_cursor.isNull(_cursorIndexOfReceiverUid)) {
          _item.receiverUid = null;
        } else {
          _item.receiverUid = _cursor.getString(_cursorIndexOfReceiverUid);
        }
        if (_cursor.isNull(_cursorIndexOfBody)) {
          _item.body = null;
        } else {
          _item.body = _cursor.getString(_cursorIndexOfBody);
        }
        if (_cursor.isNull(_cursorIndexOfType)) {
          _item.type = null;
        } else {
          _item.type = _cursor.getString(_cursorIndexOfType);
        }
        _item.createdAt = _cursor.getLong(_cursorIndexOfCreatedAt);
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _item.status = null;
        } else {
          _item.status = _cursor.getString(_cursorIndexOfStatus);
        }
        if (_cursor.isNull(_cursorIndexOfSeenAt)) {
          _item.seenAt = null;
        } else {
          _item.seenAt = _cursor.getLong(_cursorIndexOfSeenAt);
        }
        final int _tmp = _cursor.getInt(_cursorIndexOfDeletedForMe);
        _item.deletedForMe = _tmp != 0;
        final int _tmp_1 = _cursor.getInt(_cursorIndexOfDirtySend);
        _item.dirtySend = _tmp_1 != 0;
        final int _tmp_2 = _cursor.getInt(_cursorIndexOfDirtyStatus);
        _item.dirtyStatus = _tmp_2 != 0;
        _item.retryCount = _cursor.getInt(_cursorIndexOfRetryCount);
        _item.lastAttemptAt = _cursor.getLong(_cursorIndexOfLastAttemptAt);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns rows with dirtyStatus = 1 oldest first. Within this class dirtyStatus becomes 1 only
  // through an inserted or updated entity, and markIncomingSeen is the one statement that clears
  // it.
  @Override
  public List<ChatMessageEntity> getDirtyStatusMessages(final int limit) {
    // Rows with equal createdAt have no tie-breaker here, so their relative order can vary between
    // calls.
    final String _sql = "SELECT * FROM chat_messages WHERE dirtyStatus = 1 ORDER BY createdAt ASC LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, limit);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "localId");
      final int _cursorIndexOfRemoteId = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteId");
      final int _cursorIndexOfThreadId = CursorUtil.getColumnIndexOrThrow(_cursor, "threadId");
      final int _cursorIndexOfSenderUid = CursorUtil.getColumnIndexOrThrow(_cursor, "senderUid");
      final int _cursorIndexOfReceiverUid = CursorUtil.getColumnIndexOrThrow(_cursor, "receiverUid");
      final int _cursorIndexOfBody = CursorUtil.getColumnIndexOrThrow(_cursor, "body");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfSeenAt = CursorUtil.getColumnIndexOrThrow(_cursor, "seenAt");
      final int _cursorIndexOfDeletedForMe = CursorUtil.getColumnIndexOrThrow(_cursor, "deletedForMe");
      final int _cursorIndexOfDirtySend = CursorUtil.getColumnIndexOrThrow(_cursor, "dirtySend");
      final int _cursorIndexOfDirtyStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "dirtyStatus");
      final int _cursorIndexOfRetryCount = CursorUtil.getColumnIndexOrThrow(_cursor, "retryCount");
      final int _cursorIndexOfLastAttemptAt = CursorUtil.getColumnIndexOrThrow(_cursor, "lastAttemptAt");
      final List<ChatMessageEntity> _result = new ArrayList<ChatMessageEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ChatMessageEntity _item;
        _item = new ChatMessageEntity();
        _item.localId = _cursor.getLong(_cursorIndexOfLocalId);
        if (_cursor.isNull(_cursorIndexOfRemoteId)) {
          _item.remoteId = null;
        } else {
          _item.remoteId = _cursor.getString(_cursorIndexOfRemoteId);
        }
        if (_cursor.isNull(_cursorIndexOfThreadId)) {
          _item.threadId = null;
        } else {
          _item.threadId = _cursor.getString(_cursorIndexOfThreadId);
        }
        if (_cursor.isNull(_cursorIndexOfSenderUid)) {
          _item.senderUid = null;
        } else {
          _item.senderUid = _cursor.getString(_cursorIndexOfSenderUid);
        }
        if (_cursor.isNull(_cursorIndexOfReceiverUid)) {
          _item.receiverUid = null;
        } else {
          _item.receiverUid = _cursor.getString(_cursorIndexOfReceiverUid);
        }
        if (_cursor.isNull(_cursorIndexOfBody)) {
          _item.body = null;
        } else {
          _item.body = _cursor.getString(_cursorIndexOfBody);
        }
        if (_cursor.isNull(_cursorIndexOfType)) {
          _item.type = null;
        } else {
          _item.type = _cursor.getString(_cursorIndexOfType);
        }
        _item.createdAt = _cursor.getLong(_cursorIndexOfCreatedAt);
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _item.status = null;
        } else {
          _item.status = _cursor.getString(_cursorIndexOfStatus);
        }
        if (_cursor.isNull(_cursorIndexOfSeenAt)) {
          _item.seenAt = null;
        } else {
          _item.seenAt = _cursor.getLong(_cursorIndexOfSeenAt);
        }
        final int _tmp = _cursor.getInt(_cursorIndexOfDeletedForMe);
        _item.deletedForMe = _tmp != 0;
        final int _tmp_1 = _cursor.getInt(_cursorIndexOfDirtySend);
        _item.dirtySend = _tmp_1 != 0;
        final int _tmp_2 = _cursor.getInt(_cursorIndexOfDirtyStatus);
        _item.dirtyStatus = _tmp_2 != 0;
        _item.retryCount = _cursor.getInt(_cursorIndexOfRetryCount);
        _item.lastAttemptAt = _cursor.getLong(_cursorIndexOfLastAttemptAt);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Finds a message by server id. Local rows still waiting to send have a NULL or empty remoteId,
  // so a null argument matches none of them and an empty argument matches only rows stored with
  // ''.
  @Override
  public ChatMessageEntity getByRemoteId(final String remoteId) {
    // When several rows share a remoteId, LIMIT 1 without ORDER BY returns any one of them.
    final String _sql = "SELECT * FROM chat_messages WHERE remoteId = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (remoteId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, remoteId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "localId");
      final int _cursorIndexOfRemoteId = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteId");
      final int _cursorIndexOfThreadId = CursorUtil.getColumnIndexOrThrow(_cursor, "threadId");
      final int _cursorIndexOfSenderUid = CursorUtil.getColumnIndexOrThrow(_cursor, "senderUid");
      final int _cursorIndexOfReceiverUid = CursorUtil.getColumnIndexOrThrow(_cursor, "receiverUid");
      final int _cursorIndexOfBody = CursorUtil.getColumnIndexOrThrow(_cursor, "body");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfSeenAt = CursorUtil.getColumnIndexOrThrow(_cursor, "seenAt");
      final int _cursorIndexOfDeletedForMe = CursorUtil.getColumnIndexOrThrow(_cursor, "deletedForMe");
      final int _cursorIndexOfDirtySend = CursorUtil.getColumnIndexOrThrow(_cursor, "dirtySend");
      final int _cursorIndexOfDirtyStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "dirtyStatus");
      final int _cursorIndexOfRetryCount = CursorUtil.getColumnIndexOrThrow(_cursor, "retryCount");
      final int _cursorIndexOfLastAttemptAt = CursorUtil.getColumnIndexOrThrow(_cursor, "lastAttemptAt");
      final ChatMessageEntity _result;
      if (_cursor.moveToFirst()) {
        _result = new ChatMessageEntity();
        _result.localId = _cursor.getLong(_cursorIndexOfLocalId);
        if (_cursor.isNull(_cursorIndexOfRemoteId)) {
          _result.remoteId = null;
        } else {
          _result.remoteId = _cursor.getString(_cursorIndexOfRemoteId);
        }
        if (_cursor.isNull(_cursorIndexOfThreadId)) {
          _result.threadId = null;
        } else {
          _result.threadId = _cursor.getString(_cursorIndexOfThreadId);
        }
        if (_cursor.isNull(_cursorIndexOfSenderUid)) {
          _result.senderUid = null;
        } else {
          _result.senderUid = _cursor.getString(_cursorIndexOfSenderUid);
        }
        if (_cursor.isNull(_cursorIndexOfReceiverUid)) {
          _result.receiverUid = null;
        } else {
          _result.receiverUid = _cursor.getString(_cursorIndexOfReceiverUid);
        }
        if (_cursor.isNull(_cursorIndexOfBody)) {
          _result.body = null;
        } else {
          _result.body = _cursor.getString(_cursorIndexOfBody);
        }
        if (_cursor.isNull(_cursorIndexOfType)) {
          _result.type = null;
        } else {
          _result.type = _cursor.getString(_cursorIndexOfType);
        }
        _result.createdAt = _cursor.getLong(_cursorIndexOfCreatedAt);
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _result.status = null;
        } else {
          _result.status = _cursor.getString(_cursorIndexOfStatus);
        }
        if (_cursor.isNull(_cursorIndexOfSeenAt)) {
          _result.seenAt = null;
        } else {
          _result.seenAt = _cursor.getLong(_cursorIndexOfSeenAt);
        }
        final int _tmp = _cursor.getInt(_cursorIndexOfDeletedForMe);
        _result.deletedForMe = _tmp != 0;
        final int _tmp_1 = _cursor.getInt(_cursorIndexOfDirtySend);
        _result.dirtySend = _tmp_1 != 0;
        final int _tmp_2 = _cursor.getInt(_cursorIndexOfDirtyStatus);
        _result.dirtyStatus = _tmp_2 != 0;
        _result.retryCount = _cursor.getInt(_cursorIndexOfRetryCount);
        _result.lastAttemptAt = _cursor.getLong(_cursorIndexOfLastAttemptAt);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns conversations that are not archived. Blocked and muted ones stay in the list, pinned
  // rows sort first, and within each group rows sort by newest lastMessageAt. Example: a pinned
  // chat from yesterday comes before an unpinned chat from today.
  @Override
  public List<ChatConversationEntity> getInbox(final int limit) {
    // pinned is stored as 1 or 0, so DESC on it puts pinned rows ahead of all unpinned ones before
    // lastMessageAt is compared.
    final String _sql = "SELECT * FROM chat_conversations WHERE archived = 0 ORDER BY pinned DESC, lastMessageAt DESC LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, limit);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfPeerUid = CursorUtil.getColumnIndexOrThrow(_cursor, "peerUid");
      final int _cursorIndexOfThreadId = CursorUtil.getColumnIndexOrThrow(_cursor, "threadId");
      final int _cursorIndexOfPeerName = CursorUtil.getColumnIndexOrThrow(_cursor, "peerName");
      final int _cursorIndexOfPeerPhoto = CursorUtil.getColumnIndexOrThrow(_cursor, "peerPhoto");
      final int _cursorIndexOfLastMessageText = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMessageText");
      final int _cursorIndexOfLastMessageType = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMessageType");
      final int _cursorIndexOfLastMessageAt = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMessageAt");
      final int _cursorIndexOfUnreadCount = CursorUtil.getColumnIndexOrThrow(_cursor, "unreadCount");
      final int _cursorIndexOfMuted = CursorUtil.getColumnIndexOrThrow(_cursor, "muted");
      final int _cursorIndexOfBlocked = CursorUtil.getColumnIndexOrThrow(_cursor, "blocked");
      final int _cursorIndexOfArchived = CursorUtil.getColumnIndexOrThrow(_cursor, "archived");
      final int _cursorIndexOfPinned = CursorUtil.getColumnIndexOrThrow(_cursor, "pinned");
      final int _cursorIndexOfLastServerSyncAt = CursorUtil.getColumnIndexOrThrow(_cursor, "lastServerSyncAt");
      final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
      // Presized to the row count, which is at most limit for a non-negative limit.
      final List<ChatConversationEntity> _result = new ArrayList<ChatConversationEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ChatConversationEntity _item;
        _item = new ChatConversationEntity();
        if (_cursor.isNull(_cursorIndexOfPeerUid)) {
          _item.peerUid = null;
        } else {
          _item.peerUid = _cursor.getString(_cursorIndexOfPeerUid);
        }
        if (_cursor.isNull(_cursorIndexOfThreadId)) {
          _item.threadId = null;
        } else {
          _item.threadId = _cursor.getString(_cursorIndexOfThreadId);
        }
        if (_cursor.isNull(_cursorIndexOfPeerName)) {
          _item.peerName = null;
        } else {
          _item.peerName = _cursor.getString(_cursorIndexOfPeerName);
        }
        if (_cursor.isNull(_cursorIndexOfPeerPhoto)) {
          _item.peerPhoto = null;
        } else {
          _item.peerPhoto = _cursor.getString(_cursorIndexOfPeerPhoto);
        }
        if (_cursor.isNull(_cursorIndexOfLastMessageText)) {
          _item.lastMessageText = null;
        } else {
          _item.lastMessageText = _cursor.getString(_cursorIndexOfLastMessageText);
        }
        if (_cursor.isNull(_cursorIndexOfLastMessageType)) {
          _item.lastMessageType = null;
        } else {
          _item.lastMessageType = _cursor.getString(_cursorIndexOfLastMessageType);
        }
        _item.lastMessageAt = _cursor.getLong(_cursorIndexOfLastMessageAt);
        _item.unreadCount = _cursor.getInt(_cursorIndexOfUnreadCount);
        final int _tmp = _cursor.getInt(_cursorIndexOfMuted);
        _item.muted = _tmp != 0;
        final int _tmp_1 = _cursor.getInt(_cursorIndexOfBlocked);
        _item.blocked = _tmp_1 != 0;
        final int _tmp_2 = _cursor.getInt(_cursorIndexOfArchived);
        _item.archived = _tmp_2 != 0;
        final int _tmp_3 = _cursor.getInt(_cursorIndexOfPinned);
        _item.pinned = _tmp_3 != 0;
        _item.lastServerSyncAt = _cursor.getLong(_cursorIndexOfLastServerSyncAt);
        _item.updatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Like getInbox, but keeps only conversations with content: a lastMessageText that is not blank
  // after trimming, or at least one message row in the same thread. Example: a conversation whose
  // text is "  " and that has no message rows is left out.
  @Override
  public List<ChatConversationEntity> getActiveChats(final int limit) {
    // TRIM without a second argument strips spaces only. The EXISTS test also counts message rows
    // marked deletedForMe, since it applies no filter on that column.
    final String _sql = "SELECT * FROM chat_conversations WHERE archived = 0 AND ((lastMessageText IS NOT NULL AND TRIM(lastMessageText) != '') OR EXISTS (SELECT 1 FROM chat_messages m WHERE m.threadId = chat_conversations.threadId LIMIT 1)) ORDER BY pinned DESC, lastMessageAt DESC LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, limit);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfPeerUid = CursorUtil.getColumnIndexOrThrow(_cursor, "peerUid");
      final int _cursorIndexOfThreadId = CursorUtil.getColumnIndexOrThrow(_cursor, "threadId");
      final int _cursorIndexOfPeerName = CursorUtil.getColumnIndexOrThrow(_cursor, "peerName");
      final int _cursorIndexOfPeerPhoto = CursorUtil.getColumnIndexOrThrow(_cursor, "peerPhoto");
      final int _cursorIndexOfLastMessageText = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMessageText");
      final int _cursorIndexOfLastMessageType = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMessageType");
      final int _cursorIndexOfLastMessageAt = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMessageAt");
      final int _cursorIndexOfUnreadCount = CursorUtil.getColumnIndexOrThrow(_cursor, "unreadCount");
      final int _cursorIndexOfMuted = CursorUtil.getColumnIndexOrThrow(_cursor, "muted");
      final int _cursorIndexOfBlocked = CursorUtil.getColumnIndexOrThrow(_cursor, "blocked");
      final int _cursorIndexOfArchived = CursorUtil.getColumnIndexOrThrow(_cursor, "archived");
      final int _cursorIndexOfPinned = CursorUtil.getColumnIndexOrThrow(_cursor, "pinned");
      final int _cursorIndexOfLastServerSyncAt = CursorUtil.getColumnIndexOrThrow(_cursor, "lastServerSyncAt");
      final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
      final List<ChatConversationEntity> _result = new ArrayList<ChatConversationEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ChatConversationEntity _item;
        _item = new ChatConversationEntity();
        if (_cursor.isNull(_cursorIndexOfPeerUid)) {
          _item.peerUid = null;
        } else {
          _item.peerUid = _cursor.getString(_cursorIndexOfPeerUid);
        }
        if (_cursor.isNull(_cursorIndexOfThreadId)) {
          _item.threadId = null;
        } else {
          _item.threadId = _cursor.getString(_cursorIndexOfThreadId);
        }
        if (_cursor.isNull(_cursorIndexOfPeerName)) {
          _item.peerName = null;
        } else {
          _item.peerName = _cursor.getString(_cursorIndexOfPeerName);
        }
        if (_cursor.isNull(_cursorIndexOfPeerPhoto)) {
          _item.peerPhoto = null;
        } else {
          _item.peerPhoto = _cursor.getString(_cursorIndexOfPeerPhoto);
        }
        if (_cursor.isNull(_cursorIndexOfLastMessageText)) {
          _item.lastMessageText = null;
        } else {
          _item.lastMessageText = _cursor.getString(_cursorIndexOfLastMessageText);
        }
        if (_cursor.isNull(_cursorIndexOfLastMessageType)) {
          _item.lastMessageType = null;
        } else {
          _item.lastMessageType = _cursor.getString(_cursorIndexOfLastMessageType);
        }
        _item.lastMessageAt = _cursor.getLong(_cursorIndexOfLastMessageAt);
        _item.unreadCount = _cursor.getInt(_cursorIndexOfUnreadCount);
        final int _tmp = _cursor.getInt(_cursorIndexOfMuted);
        _item.muted = _tmp != 0;
        final int _tmp_1 = _cursor.getInt(_cursorIndexOfBlocked);
        _item.blocked = _tmp_1 != 0;
        final int _tmp_2 = _cursor.getInt(_cursorIndexOfArchived);
        _item.archived = _tmp_2 != 0;
        final int _tmp_3 = _cursor.getInt(_cursorIndexOfPinned);
        _item.pinned = _tmp_3 != 0;
        _item.lastServerSyncAt = _cursor.getLong(_cursorIndexOfLastServerSyncAt);
        _item.updatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Sums unread counts over active, unarchived, unmuted conversations. Example: unread counts of 3
  // on a muted chat, 2 on an active chat and 0 elsewhere give 2.
  @Override
  public int sumUnreadActiveChats() {
    // SUM over no rows is NULL, and COALESCE turns that into 0. The unreadCount > 0 test only
    // drops rows that would add nothing or subtract.
    final String _sql = "SELECT COALESCE(SUM(unreadCount), 0) FROM chat_conversations WHERE archived = 0 AND muted = 0 AND unreadCount > 0 AND ((lastMessageText IS NOT NULL AND TRIM(lastMessageText) != '') OR EXISTS (SELECT 1 FROM chat_messages m WHERE m.threadId = chat_conversations.threadId LIMIT 1))";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the conversation for a peer, or null when there is none or peerUid is null.
  @Override
  public ChatConversationEntity getConversation(final String peerUid) {
    final String _sql = "SELECT * FROM chat_conversations WHERE peerUid = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (peerUid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, peerUid);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfPeerUid = CursorUtil.getColumnIndexOrThrow(_cursor, "peerUid");
      final int _cursorIndexOfThreadId = CursorUtil.getColumnIndexOrThrow(_cursor, "threadId");
      final int _cursorIndexOfPeerName = CursorUtil.getColumnIndexOrThrow(_cursor, "peerName");
      final int _cursorIndexOfPeerPhoto = CursorUtil.getColumnIndexOrThrow(_cursor, "peerPhoto");
      final int _cursorIndexOfLastMessageText = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMessageText");
      final int _cursorIndexOfLastMessageType = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMessageType");
      final int _cursorIndexOfLastMessageAt = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMessageAt");
      final int _cursorIndexOfUnreadCount = CursorUtil.getColumnIndexOrThrow(_cursor, "unreadCount");
      final int _cursorIndexOfMuted = CursorUtil.getColumnIndexOrThrow(_cursor, "muted");
      final int _cursorIndexOfBlocked = CursorUtil.getColumnIndexOrThrow(_cursor, "blocked");
      final int _cursorIndexOfArchived = CursorUtil.getColumnIndexOrThrow(_cursor, "archived");
      final int _cursorIndexOfPinned = CursorUtil.getColumnIndexOrThrow(_cursor, "pinned");
      final int _cursorIndexOfLastServerSyncAt = CursorUtil.getColumnIndexOrThrow(_cursor, "lastServerSyncAt");
      final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
      final ChatConversationEntity _result;
      if (_cursor.moveToFirst()) {
        _result = new ChatConversationEntity();
        if (_cursor.isNull(_cursorIndexOfPeerUid)) {
          _result.peerUid = null;
        } else {
          _result.peerUid = _cursor.getString(_cursorIndexOfPeerUid);
        }
        if (_cursor.isNull(_cursorIndexOfThreadId)) {
          _result.threadId = null;
        } else {
          _result.threadId = _cursor.getString(_cursorIndexOfThreadId);
        }
        if (_cursor.isNull(_cursorIndexOfPeerName)) {
          _result.peerName = null;
        } else {
          _result.peerName = _cursor.getString(_cursorIndexOfPeerName);
        }
        if (_cursor.isNull(_cursorIndexOfPeerPhoto)) {
          _result.peerPhoto = null;
        } else {
          _result.peerPhoto = _cursor.getString(_cursorIndexOfPeerPhoto);
        }
        if (_cursor.isNull(_cursorIndexOfLastMessageText)) {
          _result.lastMessageText = null;
        } else {
          _result.lastMessageText = _cursor.getString(_cursorIndexOfLastMessageText);
        }
        if (_cursor.isNull(_cursorIndexOfLastMessageType)) {
          _result.lastMessageType = null;
        } else {
          _result.lastMessageType = _cursor.getString(_cursorIndexOfLastMessageType);
        }
        _result.lastMessageAt = _cursor.getLong(_cursorIndexOfLastMessageAt);
        _result.unreadCount = _cursor.getInt(_cursorIndexOfUnreadCount);
        final int _tmp = _cursor.getInt(_cursorIndexOfMuted);
        _result.muted = _tmp != 0;
        final int _tmp_1 = _cursor.getInt(_cursorIndexOfBlocked);
        _result.blocked = _tmp_1 != 0;
        final int _tmp_2 = _cursor.getInt(_cursorIndexOfArchived);
        _result.archived = _tmp_2 != 0;
        final int _tmp_3 = _cursor.getInt(_cursorIndexOfPinned);
        _result.pinned = _tmp_3 != 0;
        _result.lastServerSyncAt = _cursor.getLong(_cursorIndexOfLastServerSyncAt);
        _result.updatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Looks a conversation up by thread instead of peer. With several conversations on one thread,
  // LIMIT 1 without ORDER BY returns any one of them.
  @Override
  public ChatConversationEntity getConversationByThread(final String threadId) {
    final String _sql = "SELECT * FROM chat_conversations WHERE threadId = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (threadId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, threadId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfPeerUid = CursorUtil.getColumnIndexOrThrow(_cursor, "peerUid");
      final int _cursorIndexOfThreadId = CursorUtil.getColumnIndexOrThrow(_cursor, "threadId");
      final int _cursorIndexOfPeerName = CursorUtil.getColumnIndexOrThrow(_cursor, "peerName");
      final int _cursorIndexOfPeerPhoto = CursorUtil.getColumnIndexOrThrow(_cursor, "peerPhoto");
      final int _cursorIndexOfLastMessageText = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMessageText");
      final int _cursorIndexOfLastMessageType = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMessageType");
      final int _cursorIndexOfLastMessageAt = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMessageAt");
      final int _cursorIndexOfUnreadCount = CursorUtil.getColumnIndexOrThrow(_cursor, "unreadCount");
      final int _cursorIndexOfMuted = CursorUtil.getColumnIndexOrThrow(_cursor, "muted");
      final int _cursorIndexOfBlocked = CursorUtil.getColumnIndexOrThrow(_cursor, "blocked");
      final int _cursorIndexOfArchived = CursorUtil.getColumnIndexOrThrow(_cursor, "archived");
      final int _cursorIndexOfPinned = CursorUtil.getColumnIndexOrThrow(_cursor, "pinned");
      final int _cursorIndexOfLastServerSyncAt = CursorUtil.getColumnIndexOrThrow(_cursor, "lastServerSyncAt");
      final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
      final ChatConversationEntity _result;
      if (_cursor.moveToFirst()) {
        _result = new ChatConversationEntity();
        if (_cursor.isNull(_cursorIndexOfPeerUid)) {
          _result.peerUid = null;
        } else {
          _result.peerUid = _cursor.getString(_cursorIndexOfPeerUid);
        }
        if (_cursor.isNull(_cursorIndexOfThreadId)) {
          _result.threadId = null;
        } else {
          _result.threadId = _cursor.getString(_cursorIndexOfThreadId);
        }
        if (_cursor.isNull(_cursorIndexOfPeerName)) {
          _result.peerName = null;
        } else {
          _result.peerName = _cursor.getString(_cursorIndexOfPeerName);
        }
        if (_cursor.isNull(_cursorIndexOfPeerPhoto)) {
          _result.peerPhoto = null;
        } else {
          _result.peerPhoto = _cursor.getString(_cursorIndexOfPeerPhoto);
        }
        if (_cursor.isNull(_cursorIndexOfLastMessageText)) {
          _result.lastMessageText = null;
        } else {
          _result.lastMessageText = _cursor.getString(_cursorIndexOfLastMessageText);
        }
        if (_cursor.isNull(_cursorIndexOfLastMessageType)) {
          _result.lastMessageType = null;
        } else {
          _result.lastMessageType = _cursor.getString(_cursorIndexOfLastMessageType);
        }
        _result.lastMessageAt = _cursor.getLong(_cursorIndexOfLastMessageAt);
        _result.unreadCount = _cursor.getInt(_cursorIndexOfUnreadCount);
        final int _tmp = _cursor.getInt(_cursorIndexOfMuted);
        _result.muted = _tmp != 0;
        final int _tmp_1 = _cursor.getInt(_cursorIndexOfBlocked);
        _result.blocked = _tmp_1 != 0;
        final int _tmp_2 = _cursor.getInt(_cursorIndexOfArchived);
        _result.archived = _tmp_2 != 0;
        final int _tmp_3 = _cursor.getInt(_cursorIndexOfPinned);
        _result.pinned = _tmp_3 != 0;
        _result.lastServerSyncAt = _cursor.getLong(_cursorIndexOfLastServerSyncAt);
        _result.updatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns one page of visible messages older than beforeCreatedAt, newest first. The test is
  // strict, so rows whose createdAt equals beforeCreatedAt are not returned. Example: with
  // beforeCreatedAt 1000 and limit 2, rows at 700, 900 and 1000 give 900 then 700.
  @Override
  public List<ChatMessageEntity> getMessagesBefore(final String threadId, final long beforeCreatedAt,
      final int limit) {
    // localId breaks ties when createdAt is equal, so rows with the same timestamp come back in a
    // stable order.
    final String _sql = "SELECT * FROM chat_messages WHERE threadId = ? AND deletedForMe = 0 AND createdAt < ? ORDER BY createdAt DESC, localId DESC LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (threadId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, threadId);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, beforeCreatedAt);
    _argIndex = 3;
    _statement.bindLong(_argIndex, limit);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "localId");
      final int _cursorIndexOfRemoteId = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteId");
      final int _cursorIndexOfThreadId = CursorUtil.getColumnIndexOrThrow(_cursor, "threadId");
      final int _cursorIndexOfSenderUid = CursorUtil.getColumnIndexOrThrow(_cursor, "senderUid");
      final int _cursorIndexOfReceiverUid = CursorUtil.getColumnIndexOrThrow(_cursor, "receiverUid");
      final int _cursorIndexOfBody = CursorUtil.getColumnIndexOrThrow(_cursor, "body");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfSeenAt = CursorUtil.getColumnIndexOrThrow(_cursor, "seenAt");
      final int _cursorIndexOfDeletedForMe = CursorUtil.getColumnIndexOrThrow(_cursor, "deletedForMe");
      final int _cursorIndexOfDirtySend = CursorUtil.getColumnIndexOrThrow(_cursor, "dirtySend");
      final int _cursorIndexOfDirtyStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "dirtyStatus");
      final int _cursorIndexOfRetryCount = CursorUtil.getColumnIndexOrThrow(_cursor, "retryCount");
      final int _cursorIndexOfLastAttemptAt = CursorUtil.getColumnIndexOrThrow(_cursor, "lastAttemptAt");
      final List<ChatMessageEntity> _result = new ArrayList<ChatMessageEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ChatMessageEntity _item;
        _item = new ChatMessageEntity();
        _item.localId = _cursor.getLong(_cursorIndexOfLocalId);
        if (_cursor.isNull(_cursorIndexOfRemoteId)) {
          _item.remoteId = null;
        } else {
          _item.remoteId = _cursor.getString(_cursorIndexOfRemoteId);
        }
        if (_cursor.isNull(_cursorIndexOfThreadId)) {
          _item.threadId = null;
        } else {
          _item.threadId = _cursor.getString(_cursorIndexOfThreadId);
        }
        if (_cursor.isNull(_cursorIndexOfSenderUid)) {
          _item.senderUid = null;
        } else {
          _item.senderUid = _cursor.getString(_cursorIndexOfSenderUid);
        }
        if (_cursor.isNull(_cursorIndexOfReceiverUid)) {
          _item.receiverUid = null;
        } else {
          _item.receiverUid = _cursor.getString(_cursorIndexOfReceiverUid);
        }
        if (_cursor.isNull(_cursorIndexOfBody)) {
          _item.body = null;
        } else {
          _item.body = _cursor.getString(_cursorIndexOfBody);
        }
        if (_cursor.isNull(_cursorIndexOfType)) {
          _item.type = null;
        } else {
          _item.type = _cursor.getString(_cursorIndexOfType);
        }
        _item.createdAt = _cursor.getLong(_cursorIndexOfCreatedAt);
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _item.status = null;
        } else {
          _item.status = _cursor.getString(_cursorIndexOfStatus);
        }
        if (_cursor.isNull(_cursorIndexOfSeenAt)) {
          _item.seenAt = null;
        } else {
          _item.seenAt = _cursor.getLong(_cursorIndexOfSeenAt);
        }
        final int _tmp = _cursor.getInt(_cursorIndexOfDeletedForMe);
        _item.deletedForMe = _tmp != 0;
        final int _tmp_1 = _cursor.getInt(_cursorIndexOfDirtySend);
        _item.dirtySend = _tmp_1 != 0;
        final int _tmp_2 = _cursor.getInt(_cursorIndexOfDirtyStatus);
        _item.dirtyStatus = _tmp_2 != 0;
        _item.retryCount = _cursor.getInt(_cursorIndexOfRetryCount);
        _item.lastAttemptAt = _cursor.getLong(_cursorIndexOfLastAttemptAt);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the newest visible messages of a thread, newest first. It uses the same createdAt and
  // localId order that trimThread uses to decide which rows to keep.
  @Override
  public List<ChatMessageEntity> getRecentMessages(final String threadId, final int limit) {
    final String _sql = "SELECT * FROM chat_messages WHERE threadId = ? AND deletedForMe = 0 ORDER BY createdAt DESC, localId DESC LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (threadId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, threadId);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, limit);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "localId");
      final int _cursorIndexOfRemoteId = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteId");
      final int _cursorIndexOfThreadId = CursorUtil.getColumnIndexOrThrow(_cursor, "threadId");
      final int _cursorIndexOfSenderUid = CursorUtil.getColumnIndexOrThrow(_cursor, "senderUid");
      final int _cursorIndexOfReceiverUid = CursorUtil.getColumnIndexOrThrow(_cursor, "receiverUid");
      final int _cursorIndexOfBody = CursorUtil.getColumnIndexOrThrow(_cursor, "body");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfSeenAt = CursorUtil.getColumnIndexOrThrow(_cursor, "seenAt");
      final int _cursorIndexOfDeletedForMe = CursorUtil.getColumnIndexOrThrow(_cursor, "deletedForMe");
      final int _cursorIndexOfDirtySend = CursorUtil.getColumnIndexOrThrow(_cursor, "dirtySend");
      final int _cursorIndexOfDirtyStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "dirtyStatus");
      final int _cursorIndexOfRetryCount = CursorUtil.getColumnIndexOrThrow(_cursor, "retryCount");
      final int _cursorIndexOfLastAttemptAt = CursorUtil.getColumnIndexOrThrow(_cursor, "lastAttemptAt");
      final List<ChatMessageEntity> _result = new ArrayList<ChatMessageEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ChatMessageEntity _item;
        _item = new ChatMessageEntity();
        _item.localId = _cursor.getLong(_cursorIndexOfLocalId);
        if (_cursor.isNull(_cursorIndexOfRemoteId)) {
          _item.remoteId = null;
        } else {
          _item.remoteId = _cursor.getString(_cursorIndexOfRemoteId);
        }
        if (_cursor.isNull(_cursorIndexOfThreadId)) {
          _item.threadId = null;
        } else {
          _item.threadId = _cursor.getString(_cursorIndexOfThreadId);
        }
        if (_cursor.isNull(_cursorIndexOfSenderUid)) {
          _item.senderUid = null;
        } else {
          _item.senderUid = _cursor.getString(_cursorIndexOfSenderUid);
        }
        if (_cursor.isNull(_cursorIndexOfReceiverUid)) {
          _item.receiverUid = null;
        } else {
          _item.receiverUid = _cursor.getString(_cursorIndexOfReceiverUid);
        }
        if (_cursor.isNull(_cursorIndexOfBody)) {
          _item.body = null;
        } else {
          _item.body = _cursor.getString(_cursorIndexOfBody);
        }
        if (_cursor.isNull(_cursorIndexOfType)) {
          _item.type = null;
        } else {
          _item.type = _cursor.getString(_cursorIndexOfType);
        }
        _item.createdAt = _cursor.getLong(_cursorIndexOfCreatedAt);
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _item.status = null;
        } else {
          _item.status = _cursor.getString(_cursorIndexOfStatus);
        }
        if (_cursor.isNull(_cursorIndexOfSeenAt)) {
          _item.seenAt = null;
        } else {
          _item.seenAt = _cursor.getLong(_cursorIndexOfSeenAt);
        }
        final int _tmp = _cursor.getInt(_cursorIndexOfDeletedForMe);
        _item.deletedForMe = _tmp != 0;
        final int _tmp_1 = _cursor.getInt(_cursorIndexOfDirtySend);
        _item.dirtySend = _tmp_1 != 0;
        final int _tmp_2 = _cursor.getInt(_cursorIndexOfDirtyStatus);
        _item.dirtyStatus = _tmp_2 != 0;
        _item.retryCount = _cursor.getInt(_cursorIndexOfRetryCount);
        _item.lastAttemptAt = _cursor.getLong(_cursorIndexOfLastAttemptAt);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the thread's sync row, or null when upsertSyncState has never created one. A null
  // lastSeenCursor column reads back as null.
  @Override
  public ChatSyncStateEntity getSyncState(final String threadId) {
    final String _sql = "SELECT * FROM chat_sync_state WHERE threadId = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (threadId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, threadId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfThreadId = CursorUtil.getColumnIndexOrThrow(_cursor, "threadId");
      final int _cursorIndexOfLastPulledAt = CursorUtil.getColumnIndexOrThrow(_cursor, "lastPulledAt");
      final int _cursorIndexOfLastSeenCursor = CursorUtil.getColumnIndexOrThrow(_cursor, "lastSeenCursor");
      final int _cursorIndexOfLastTypingSentAt = CursorUtil.getColumnIndexOrThrow(_cursor, "lastTypingSentAt");
      final ChatSyncStateEntity _result;
      if (_cursor.moveToFirst()) {
        _result = new ChatSyncStateEntity();
        if (_cursor.isNull(_cursorIndexOfThreadId)) {
          _result.threadId = null;
        } else {
          _result.threadId = _cursor.getString(_cursorIndexOfThreadId);
        }
        _result.lastPulledAt = _cursor.getLong(_cursorIndexOfLastPulledAt);
        if (_cursor.isNull(_cursorIndexOfLastSeenCursor)) {
          _result.lastSeenCursor = null;
        } else {
          _result.lastSeenCursor = _cursor.getString(_cursorIndexOfLastSeenCursor);
        }
        _result.lastTypingSentAt = _cursor.getLong(_cursorIndexOfLastTypingSentAt);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the cached profile for a uid, or null when nothing is cached; a null uid matches
  // nothing.
  @Override
  public ChatProfileCacheEntity getProfile(final String uid) {
    final String _sql = "SELECT * FROM chat_profile_cache WHERE uid = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (uid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uid);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfPhoto = CursorUtil.getColumnIndexOrThrow(_cursor, "photo");
      final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
      final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
      final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
      final ChatProfileCacheEntity _result;
      if (_cursor.moveToFirst()) {
        _result = new ChatProfileCacheEntity();
        if (_cursor.isNull(_cursorIndexOfUid)) {
          _result.uid = null;
        } else {
          _result.uid = _cursor.getString(_cursorIndexOfUid);
        }
        if (_cursor.isNull(_cursorIndexOfName)) {
          _result.name = null;
        } else {
          _result.name = _cursor.getString(_cursorIndexOfName);
        }
        if (_cursor.isNull(_cursorIndexOfPhoto)) {
          _result.photo = null;
        } else {
          _result.photo = _cursor.getString(_cursorIndexOfPhoto);
        }
        if (_cursor.isNull(_cursorIndexOfGender)) {
          _result.gender = null;
        } else {
          _result.gender = _cursor.getString(_cursorIndexOfGender);
        }
        if (_cursor.isNull(_cursorIndexOfCountry)) {
          _result.country = null;
        } else {
          _result.country = _cursor.getString(_cursorIndexOfCountry);
        }
        _result.updatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the request stored for a peer, or null if there is none.
  @Override
  public ChatRequestEntity getRequest(final String peerUid) {
    final String _sql = "SELECT * FROM chat_requests WHERE peerUid = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (peerUid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, peerUid);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfPeerUid = CursorUtil.getColumnIndexOrThrow(_cursor, "peerUid");
      final int _cursorIndexOfDirection = CursorUtil.getColumnIndexOrThrow(_cursor, "direction");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfPeerName = CursorUtil.getColumnIndexOrThrow(_cursor, "peerName");
      final int _cursorIndexOfPeerPhoto = CursorUtil.getColumnIndexOrThrow(_cursor, "peerPhoto");
      final int _cursorIndexOfThreadId = CursorUtil.getColumnIndexOrThrow(_cursor, "threadId");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
      final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
      final ChatRequestEntity _result;
      if (_cursor.moveToFirst()) {
        _result = new ChatRequestEntity();
        if (_cursor.isNull(_cursorIndexOfPeerUid)) {
          _result.peerUid = null;
        } else {
          _result.peerUid = _cursor.getString(_cursorIndexOfPeerUid);
        }
        if (_cursor.isNull(_cursorIndexOfDirection)) {
          _result.direction = null;
        } else {
          _result.direction = _cursor.getString(_cursorIndexOfDirection);
        }
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _result.status = null;
        } else {
          _result.status = _cursor.getString(_cursorIndexOfStatus);
        }
        if (_cursor.isNull(_cursorIndexOfPeerName)) {
          _result.peerName = null;
        } else {
          _result.peerName = _cursor.getString(_cursorIndexOfPeerName);
        }
        if (_cursor.isNull(_cursorIndexOfPeerPhoto)) {
          _result.peerPhoto = null;
        } else {
          _result.peerPhoto = _cursor.getString(_cursorIndexOfPeerPhoto);
        }
        if (_cursor.isNull(_cursorIndexOfThreadId)) {
          _result.threadId = null;
        } else {
          _result.threadId = _cursor.getString(_cursorIndexOfThreadId);
        }
        _result.createdAt = _cursor.getLong(_cursorIndexOfCreatedAt);
        _result.updatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns requests in one status, newest createdAt first, at most limit of them. A null status
  // matches nothing and gives an empty list.
  @Override
  public List<ChatRequestEntity> getRequestsByStatus(final String status, final int limit) {
    final String _sql = "SELECT * FROM chat_requests WHERE status = ? ORDER BY createdAt DESC LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (status == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, status);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, limit);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfPeerUid = CursorUtil.getColumnIndexOrThrow(_cursor, "peerUid");
      final int _cursorIndexOfDirection = CursorUtil.getColumnIndexOrThrow(_cursor, "direction");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfPeerName = CursorUtil.getColumnIndexOrThrow(_cursor, "peerName");
      final int _cursorIndexOfPeerPhoto = CursorUtil.getColumnIndexOrThrow(_cursor, "peerPhoto");
      final int _cursorIndexOfThreadId = CursorUtil.getColumnIndexOrThrow(_cursor, "threadId");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
      final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
      final List<ChatRequestEntity> _result = new ArrayList<ChatRequestEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ChatRequestEntity _item;
        _item = new ChatRequestEntity();
        if (_cursor.isNull(_cursorIndexOfPeerUid)) {
          _item.peerUid = null;
        } else {
          _item.peerUid = _cursor.getString(_cursorIndexOfPeerUid);
        }
        if (_cursor.isNull(_cursorIndexOfDirection)) {
          _item.direction = null;
        } else {
          _item.direction = _cursor.getString(_cursorIndexOfDirection);
        }
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _item.status = null;
        } else {
          _item.status = _cursor.getString(_cursorIndexOfStatus);
        }
        if (_cursor.isNull(_cursorIndexOfPeerName)) {
          _item.peerName = null;
        } else {
          _item.peerName = _cursor.getString(_cursorIndexOfPeerName);
        }
        if (_cursor.isNull(_cursorIndexOfPeerPhoto)) {
          _item.peerPhoto = null;
        } else {
          _item.peerPhoto = _cursor.getString(_cursorIndexOfPeerPhoto);
        }
        if (_cursor.isNull(_cursorIndexOfThreadId)) {
          _item.threadId = null;
        } else {
          _item.threadId = _cursor.getString(_cursorIndexOfThreadId);
        }
        _item.createdAt = _cursor.getLong(_cursorIndexOfCreatedAt);
        _item.updatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns requests of every status and direction, newest createdAt first, capped at limit.
  @Override
  public List<ChatRequestEntity> getAllRequests(final int limit) {
    final String _sql = "SELECT * FROM chat_requests ORDER BY createdAt DESC LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, limit);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfPeerUid = CursorUtil.getColumnIndexOrThrow(_cursor, "peerUid");
      final int _cursorIndexOfDirection = CursorUtil.getColumnIndexOrThrow(_cursor, "direction");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfPeerName = CursorUtil.getColumnIndexOrThrow(_cursor, "peerName");
      final int _cursorIndexOfPeerPhoto = CursorUtil.getColumnIndexOrThrow(_cursor, "peerPhoto");
      final int _cursorIndexOfThreadId = CursorUtil.getColumnIndexOrThrow(_cursor, "threadId");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
      final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
      final List<ChatRequestEntity> _result = new ArrayList<ChatRequestEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ChatRequestEntity _item;
        _item = new ChatRequestEntity();
        if (_cursor.isNull(_cursorIndexOfPeerUid)) {
          _item.peerUid = null;
        } else {
          _item.peerUid = _cursor.getString(_cursorIndexOfPeerUid);
        }
        if (_cursor.isNull(_cursorIndexOfDirection)) {
          _item.direction = null;
        } else {
          _item.direction = _cursor.getString(_cursorIndexOfDirection);
        }
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _item.status = null;
        } else {
          _item.status = _cursor.getString(_cursorIndexOfStatus);
        }
        if (_cursor.isNull(_cursorIndexOfPeerName)) {
          _item.peerName = null;
        } else {
          _item.peerName = _cursor.getString(_cursorIndexOfPeerName);
        }
        if (_cursor.isNull(_cursorIndexOfPeerPhoto)) {
          _item.peerPhoto = null;
        } else {
          _item.peerPhoto = _cursor.getString(_cursorIndexOfPeerPhoto);
        }
        if (_cursor.isNull(_cursorIndexOfThreadId)) {
          _item.threadId = null;
        } else {
          _item.threadId = _cursor.getString(_cursorIndexOfThreadId);
        }
        _item.createdAt = _cursor.getLong(_cursorIndexOfCreatedAt);
        _item.updatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns requests in the given status created strictly before cutoff, oldest first. Example:
  // with cutoff 1000, rows created at 200, 999 and 1000 give 200 then 999, and the limit then caps
  // how many are returned per call.
  @Override
  public List<ChatRequestEntity> getExpiredByStatus(final String status, final long cutoff,
      final int limit) {
    final String _sql = "SELECT * FROM chat_requests WHERE status = ? AND createdAt < ? ORDER BY createdAt ASC LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (status == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, status);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, cutoff);
    _argIndex = 3;
    _statement.bindLong(_argIndex, limit);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfPeerUid = CursorUtil.getColumnIndexOrThrow(_cursor, "peerUid");
      final int _cursorIndexOfDirection = CursorUtil.getColumnIndexOrThrow(_cursor, "direction");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfPeerName = CursorUtil.getColumnIndexOrThrow(_cursor, "peerName");
      final int _cursorIndexOfPeerPhoto = CursorUtil.getColumnIndexOrThrow(_cursor, "peerPhoto");
      final int _cursorIndexOfThreadId = CursorUtil.getColumnIndexOrThrow(_cursor, "threadId");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
      final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
      final List<ChatRequestEntity> _result = new ArrayList<ChatRequestEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ChatRequestEntity _item;
        _item = new ChatRequestEntity();
        if (_cursor.isNull(_cursorIndexOfPeerUid)) {
          _item.peerUid = null;
        } else {
          _item.peerUid = _cursor.getString(_cursorIndexOfPeerUid);
        }
        if (_cursor.isNull(_cursorIndexOfDirection)) {
          _item.direction = null;
        } else {
          _item.direction = _cursor.getString(_cursorIndexOfDirection);
        }
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _item.status = null;
        } else {
          _item.status = _cursor.getString(_cursorIndexOfStatus);
        }
        if (_cursor.isNull(_cursorIndexOfPeerName)) {
          _item.peerName = null;
        } else {
          _item.peerName = _cursor.getString(_cursorIndexOfPeerName);
        }
        if (_cursor.isNull(_cursorIndexOfPeerPhoto)) {
          _item.peerPhoto = null;
        } else {
          _item.peerPhoto = _cursor.getString(_cursorIndexOfPeerPhoto);
        }
        if (_cursor.isNull(_cursorIndexOfThreadId)) {
          _item.threadId = null;
        } else {
          _item.threadId = _cursor.getString(_cursorIndexOfThreadId);
        }
        _item.createdAt = _cursor.getLong(_cursorIndexOfCreatedAt);
        _item.updatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Counts requests in one status; COUNT(*) always returns one row, and a null status gives 0.
  @Override
  public int countRequestsByStatus(final String status) {
    final String _sql = "SELECT COUNT(*) FROM chat_requests WHERE status = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (status == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, status);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Counts requests matching both direction and status exactly; a null in either argument matches
  // nothing and gives 0.
  @Override
  public int countRequestsByDirectionAndStatus(final String direction, final String status) {
    final String _sql = "SELECT COUNT(*) FROM chat_requests WHERE direction = ? AND status = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (direction == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, direction);
    }
    _argIndex = 2;
    if (status == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, status);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns requests matching direction and status, newest createdAt first, capped at limit.
  @Override
  public List<ChatRequestEntity> getRequestsByDirectionAndStatus(final String direction,
      final String status, final int limit) {
    final String _sql = "SELECT * FROM chat_requests WHERE direction = ? AND status = ? ORDER BY createdAt DESC LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (direction == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, direction);
    }
    _argIndex = 2;
    if (status == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, status);
    }
    _argIndex = 3;
    _statement.bindLong(_argIndex, limit);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfPeerUid = CursorUtil.getColumnIndexOrThrow(_cursor, "peerUid");
      final int _cursorIndexOfDirection = CursorUtil.getColumnIndexOrThrow(_cursor, "direction");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfPeerName = CursorUtil.getColumnIndexOrThrow(_cursor, "peerName");
      final int _cursorIndexOfPeerPhoto = CursorUtil.getColumnIndexOrThrow(_cursor, "peerPhoto");
      final int _cursorIndexOfThreadId = CursorUtil.getColumnIndexOrThrow(_cursor, "threadId");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
      final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
      final List<ChatRequestEntity> _result = new ArrayList<ChatRequestEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ChatRequestEntity _item;
        _item = new ChatRequestEntity();
        if (_cursor.isNull(_cursorIndexOfPeerUid)) {
          _item.peerUid = null;
        } else {
          _item.peerUid = _cursor.getString(_cursorIndexOfPeerUid);
        }
        if (_cursor.isNull(_cursorIndexOfDirection)) {
          _item.direction = null;
        } else {
          _item.direction = _cursor.getString(_cursorIndexOfDirection);
        }
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _item.status = null;
        } else {
          _item.status = _cursor.getString(_cursorIndexOfStatus);
        }
        if (_cursor.isNull(_cursorIndexOfPeerName)) {
          _item.peerName = null;
        } else {
          _item.peerName = _cursor.getString(_cursorIndexOfPeerName);
        }
        if (_cursor.isNull(_cursorIndexOfPeerPhoto)) {
          _item.peerPhoto = null;
        } else {
          _item.peerPhoto = _cursor.getString(_cursorIndexOfPeerPhoto);
        }
        if (_cursor.isNull(_cursorIndexOfThreadId)) {
          _item.threadId = null;
        } else {
          _item.threadId = _cursor.getString(_cursorIndexOfThreadId);
        }
        _item.createdAt = _cursor.getLong(_cursorIndexOfCreatedAt);
        _item.updatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns an empty list because every column maps directly to a String, long, int, boolean or
  // boxed Long, so no type converter classes are needed.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
