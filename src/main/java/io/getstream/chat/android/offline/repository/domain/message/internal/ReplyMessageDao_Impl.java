/*
 * Stores and loads reply messages and their attachments in two SQLite tables through Room,
 * wrapping every call in a Sentry child span when a span is active. Writes go through prepared
 * insertion and deletion adapters, which map each entity property to one statement argument, with
 * converters turning dates, lists, maps and sync status into column values. Reads in selectById
 * first collect the message ids from the cursor, then run one batched query on the attachment
 * table, and only then build the message from the first row and attach its list. Each suspend
 * method runs its work on Room's coroutine path inside a single transaction, and a failure rolls
 * that transaction back.
 */
package io.getstream.chat.android.offline.repository.domain.message.internal;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.RelationUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.getstream.chat.android.models.SyncStatus;
import io.getstream.chat.android.offline.repository.database.converter.internal.DateConverter;
import io.getstream.chat.android.offline.repository.database.converter.internal.ExtraDataConverter;
import io.getstream.chat.android.offline.repository.database.converter.internal.ListConverter;
import io.getstream.chat.android.offline.repository.database.converter.internal.MapConverter;
import io.getstream.chat.android.offline.repository.database.converter.internal.ModerationDetailsConverter;
import io.getstream.chat.android.offline.repository.database.converter.internal.SyncStatusConverter;
import io.getstream.chat.android.offline.repository.domain.message.attachment.internal.ReplyAttachmentEntity;
import io.getstream.chat.android.offline.repository.domain.message.attachment.internal.UploadStateEntity;
import io.getstream.chat.android.offline.repository.domain.message.channelinfo.internal.ChannelInfoEntity;
import io.sentry.ISpan;
import io.sentry.Sentry;
import io.sentry.SpanStatus;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;

/**
 * Implements the reply message DAO by hand-written-style SQL against the stream_chat_reply_message
 * and reply_attachment_inner_entity tables; every instance is bound to one RoomDatabase and owns
 * its adapters and converter instances for its lifetime.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ReplyMessageDao_Impl implements ReplyMessageDao {
  // The database every adapter, shared statement and transaction in this class runs against; it is
  // also the lock owner for the transactions begun in each method.
  private final RoomDatabase __db;

  // Prepared INSERT OR REPLACE for the reply message table; its bind method must keep the same
  // argument order as the column list in its query.
  private final EntityInsertionAdapter<ReplyMessageInnerEntity> __insertionAdapterOfReplyMessageInnerEntity;

  // Prepared INSERT OR REPLACE for the attachment table, used by insertAttachments.
  private final EntityInsertionAdapter<ReplyAttachmentEntity> __insertionAdapterOfReplyAttachmentEntity;

  // Deletes one reply row, matching only on the entity's id.
  private final EntityDeletionOrUpdateAdapter<ReplyMessageInnerEntity> __deletionAdapterOfReplyMessageInnerEntity;

  // Reusable DELETE statement for the whole reply table; callers must acquire it and release it
  // again after use.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Maps the sync status enum to the integer kept in the syncStatus column on write, and back on
  // read in selectById.
  private final SyncStatusConverter syncStatusConverter = new SyncStatusConverter();

  // Turns a Date into a nullable Long for storage and back; a null Date becomes SQL NULL rather
  // than a number.
  private final DateConverter dateConverter = new DateConverter();

  // Turns string lists into a single string column and back; used for mentioned user ids and
  // thread participant ids.
  private final ListConverter listConverter = new ListConverter();

  // Turns the i18n string map into one string column and back.
  private final MapConverter mapConverter = new MapConverter();

  // Shared by both the message and attachment tables to store the open-ended extra data map as one
  // string.
  private final ExtraDataConverter extraDataConverter = new ExtraDataConverter();

  // Turns moderation details into one string column and back; unlike the list and map columns, a
  // null result is accepted on read.
  private final ModerationDetailsConverter moderationDetailsConverter = new ModerationDetailsConverter();

  public ReplyMessageDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // Builds all prepared adapters up front so each write method only binds values; the statement
    // text is compiled lazily by Room when the adapter is first used.
    this.__insertionAdapterOfReplyMessageInnerEntity = new EntityInsertionAdapter<ReplyMessageInnerEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // OR REPLACE means a new row that clashes with an existing unique or primary key deletes
        // the old row first, so inserting the same reply twice leaves one row holding the newer
        // values.
        return "INSERT OR REPLACE INTO `stream_chat_reply_message` (`id`,`cid`,`userId`,`text`,`html`,`type`,`syncStatus`,`replyCount`,`deletedReplyCount`,`createdAt`,`createdLocallyAt`,`updatedAt`,`updatedLocallyAt`,`deletedAt`,`remoteMentionedUserIds`,`mentionedUsersId`,`parentId`,`command`,`shadowed`,`i18n`,`showInChannel`,`silent`,`extraData`,`pinned`,`pinnedAt`,`pinExpires`,`pinnedByUserId`,`threadParticipantsIds`,`moderationDetails`,`messageTextUpdatedAt`,`pollId`,`channel_infocid`,`channel_infoid`,`channel_infotype`,`channel_infomemberCount`,`channel_infoname`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final ReplyMessageInnerEntity value) {
        // The first six columns are bound without a null branch, so these properties must be
        // non-null when a reply is written.
        statement.bindString(1, value.getId());
        statement.bindString(2, value.getCid());
        statement.bindString(3, value.getUserId());
        statement.bindString(4, value.getText());
        statement.bindString(5, value.getHtml());
        statement.bindString(6, value.getType());
        // The converter's result is bound with bindLong, so the syncStatus column holds an integer
        // that selectById later reads with getInt.
        statement.bindLong(7, syncStatusConverter.syncStatusToString(value.getSyncStatus()));
        statement.bindLong(8, value.getReplyCount());
        statement.bindLong(9, value.getDeletedReplyCount());
        // Each date column follows the same pattern: convert to a nullable Long and bind NULL when
        // the conversion gives null, so an absent date round-trips as null.
        final Long _tmp_1 = dateConverter.dateToTimestamp(value.getCreatedAt());
        if (_tmp_1 == null) {
          statement.bindNull(10);
        } else {
          statement.bindLong(10, _tmp_1);
        }
        final Long _tmp_2 = dateConverter.dateToTimestamp(value.getCreatedLocallyAt());
        if (_tmp_2 == null) {
          statement.bindNull(11);
        } else {
          statement.bindLong(11, _tmp_2);
        }
        final Long _tmp_3 = dateConverter.dateToTimestamp(value.getUpdatedAt());
        if (_tmp_3 == null) {
          statement.bindNull(12);
        } else {
          statement.bindLong(12, _tmp_3);
        }
        final Long _tmp_4 = dateConverter.dateToTimestamp(value.getUpdatedLocallyAt());
        if (_tmp_4 == null) {
          statement.bindNull(13);
        } else {
          statement.bindLong(13, _tmp_4);
        }
        final Long _tmp_5 = dateConverter.dateToTimestamp(value.getDeletedAt());
        if (_tmp_5 == null) {
          statement.bindNull(14);
        } else {
          statement.bindLong(14, _tmp_5);
        }
        // List columns are stored as converter-produced strings; if the converter returns null the
        // column is NULL, and the read path will then throw unless the converter maps NULL back to
        // a non-null list.
        final String _tmp_6 = listConverter.stringListToString(value.getRemoteMentionedUserIds());
        if (_tmp_6 == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, _tmp_6);
        }
        final String _tmp_7 = listConverter.stringListToString(value.getMentionedUsersId());
        if (_tmp_7 == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, _tmp_7);
        }
        if (value.getParentId() == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, value.getParentId());
        }
        if (value.getCommand() == null) {
          statement.bindNull(18);
        } else {
          statement.bindString(18, value.getCommand());
        }
        // Booleans are stored as 1 or 0; the read path treats any non-zero value as true.
        final int _tmp_8 = value.getShadowed() ? 1 : 0;
        statement.bindLong(19, _tmp_8);
        // The i18n map is stored as a converter string, and on read a null map result is rejected
        // with an exception.
        final String _tmp_9 = mapConverter.stringMapToString(value.getI18n());
        if (_tmp_9 == null) {
          statement.bindNull(20);
        } else {
          statement.bindString(20, _tmp_9);
        }
        final int _tmp_10 = value.getShowInChannel() ? 1 : 0;
        statement.bindLong(21, _tmp_10);
        final int _tmp_11 = value.getSilent() ? 1 : 0;
        statement.bindLong(22, _tmp_11);
        // Extra data uses the same converter as attachments; a null string here makes selectById
        // fail with an IllegalStateException for this row.
        final String _tmp_12 = extraDataConverter.mapToString(value.getExtraData());
        if (_tmp_12 == null) {
          statement.bindNull(23);
        } else {
          statement.bindString(23, _tmp_12);
        }
        final int _tmp_13 = value.getPinned() ? 1 : 0;
        statement.bindLong(24, _tmp_13);
        final Long _tmp_14 = dateConverter.dateToTimestamp(value.getPinnedAt());
        if (_tmp_14 == null) {
          statement.bindNull(25);
        } else {
          statement.bindLong(25, _tmp_14);
        }
        final Long _tmp_15 = dateConverter.dateToTimestamp(value.getPinExpires());
        if (_tmp_15 == null) {
          statement.bindNull(26);
        } else {
          statement.bindLong(26, _tmp_15);
        }
        if (value.getPinnedByUserId() == null) {
          statement.bindNull(27);
        } else {
          statement.bindString(27, value.getPinnedByUserId());
        }
        final String _tmp_16 = listConverter.stringListToString(value.getThreadParticipantsIds());
        if (_tmp_16 == null) {
          statement.bindNull(28);
        } else {
          statement.bindString(28, _tmp_16);
        }
        // Moderation details may be null both here and when read back, so a NULL column is a valid
        // stored state.
        final String _tmp_17 = moderationDetailsConverter.moderationDetailsToString(value.getModerationDetails());
        if (_tmp_17 == null) {
          statement.bindNull(29);
        } else {
          statement.bindString(29, _tmp_17);
        }
        final Long _tmp_18 = dateConverter.dateToTimestamp(value.getMessageTextUpdatedAt());
        if (_tmp_18 == null) {
          statement.bindNull(30);
        } else {
          statement.bindLong(30, _tmp_18);
        }
        if (value.getPollId() == null) {
          statement.bindNull(31);
        } else {
          statement.bindString(31, value.getPollId());
        }
        // Channel info is embedded in the same row across five columns prefixed channel_info,
        // bound as arguments 32 to 36.
        final ChannelInfoEntity _tmpchannelInfo = value.getChannelInfo();
        if (_tmpchannelInfo != null) {
          // Within a present channel info, each of its fields can still be null on its own and is
          // bound as NULL individually.
          if (_tmpchannelInfo.getCid() == null) {
            statement.bindNull(32);
          } else {
            statement.bindString(32, _tmpchannelInfo.getCid());
          }
          if (_tmpchannelInfo.getId() == null) {
            statement.bindNull(33);
          } else {
            statement.bindString(33, _tmpchannelInfo.getId());
          }
          if (_tmpchannelInfo.getType() == null) {
            statement.bindNull(34);
          } else {
            statement.bindString(34, _tmpchannelInfo.getType());
          }
          if (_tmpchannelInfo.getMemberCount() == null) {
            statement.bindNull(35);
          } else {
            // Member count is a nullable Integer, bound as a long when present.
            statement.bindLong(35, _tmpchannelInfo.getMemberCount());
          }
          if (_tmpchannelInfo.getName() == null) {
            statement.bindNull(36);
          } else {
            statement.bindString(36, _tmpchannelInfo.getName());
          }
        } else {
          // A missing channel info writes NULL into all five columns; selectById turns an all-NULL
          // group back into a null channel info, so the round trip preserves the absence.
          statement.bindNull(32);
          statement.bindNull(33);
          statement.bindNull(34);
          statement.bindNull(35);
          statement.bindNull(36);
        }
      }
    };
    this.__insertionAdapterOfReplyAttachmentEntity = new EntityInsertionAdapter<ReplyAttachmentEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Twenty-three columns map to twenty-three arguments; adding a column means updating the
        // query text, this bind method and the fixed indexes in the attachment fetch together.
        return "INSERT OR REPLACE INTO `reply_attachment_inner_entity` (`id`,`messageId`,`authorName`,`titleLink`,`authorLink`,`thumbUrl`,`imageUrl`,`assetUrl`,`ogUrl`,`mimeType`,`fileSize`,`title`,`text`,`type`,`image`,`name`,`fallback`,`uploadFilePath`,`originalHeight`,`originalWidth`,`extraData`,`statusCode`,`errorMessage`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final ReplyAttachmentEntity value) {
        // Id and message id are bound without a null branch; messageId is the key that links an
        // attachment to its reply when attachments are fetched.
        statement.bindString(1, value.getId());
        statement.bindString(2, value.getMessageId());
        if (value.getAuthorName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getAuthorName());
        }
        if (value.getTitleLink() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getTitleLink());
        }
        if (value.getAuthorLink() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.getAuthorLink());
        }
        if (value.getThumbUrl() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, value.getThumbUrl());
        }
        if (value.getImageUrl() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, value.getImageUrl());
        }
        if (value.getAssetUrl() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, value.getAssetUrl());
        }
        if (value.getOgUrl() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, value.getOgUrl());
        }
        if (value.getMimeType() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, value.getMimeType());
        }
        // File size has no null branch and is always bound as a long; the read path reads it back
        // with getInt.
        statement.bindLong(11, value.getFileSize());
        if (value.getTitle() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, value.getTitle());
        }
        if (value.getText() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, value.getText());
        }
        if (value.getType() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, value.getType());
        }
        if (value.getImage() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, value.getImage());
        }
        if (value.getName() == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, value.getName());
        }
        if (value.getFallback() == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, value.getFallback());
        }
        if (value.getUploadFilePath() == null) {
          statement.bindNull(18);
        } else {
          statement.bindString(18, value.getUploadFilePath());
        }
        // Original height and width are nullable Integers, bound as longs when present and NULL
        // otherwise.
        if (value.getOriginalHeight() == null) {
          statement.bindNull(19);
        } else {
          statement.bindLong(19, value.getOriginalHeight());
        }
        if (value.getOriginalWidth() == null) {
          statement.bindNull(20);
        } else {
          statement.bindLong(20, value.getOriginalWidth());
        }
        // Extra data goes through the shared converter; a null converter result stores NULL, which
        // the attachment read path rejects with an exception.
        final String _tmp = extraDataConverter.mapToString(value.getExtraData());
        if (_tmp == null) {
          statement.bindNull(21);
        } else {
          statement.bindString(21, _tmp);
        }
        // Upload state is embedded in the statusCode and errorMessage columns; the status code is
        // only written when the state object itself exists.
        final UploadStateEntity _tmpUploadState = value.getUploadState();
        if (_tmpUploadState != null) {
          statement.bindLong(22, _tmpUploadState.getStatusCode());
          if (_tmpUploadState.getErrorMessage() == null) {
            statement.bindNull(23);
          } else {
            statement.bindString(23, _tmpUploadState.getErrorMessage());
          }
        } else {
          // A missing upload state writes NULL into both columns, which the read path turns back
          // into a null upload state because both are NULL.
          statement.bindNull(22);
          statement.bindNull(23);
        }
      }
    };
    this.__deletionAdapterOfReplyMessageInnerEntity = new EntityDeletionOrUpdateAdapter<ReplyMessageInnerEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Only the id is used to find the row to delete, so any other field values on the passed
        // entity are ignored; no matching row means nothing is deleted.
        return "DELETE FROM `stream_chat_reply_message` WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final ReplyMessageInnerEntity value) {
        // Binds the single id argument for the delete; handle is called once per entity.
        statement.bindString(1, value.getId());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Removes every row of the reply message table in one statement.
        final String _query = "DELETE FROM stream_chat_reply_message";
        return _query;
      }
    };
  }

  @Override
  public Object delete(final ReplyMessageInnerEntity reply,
      final Continuation<? super Unit> arg1) {
    // Passing true makes Room run the callable inside its transaction dispatcher; the returned
    // Object is the suspend-function result seen from Java, resumed through the continuation.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // A child span is only started when a Sentry span is active on the current context; with
        // none, span stays null and all span calls are skipped.
        ISpan iSpan = Sentry.getSpan();
        ISpan span = null;
        if (iSpan != null) {
          span = iSpan.startChild("db.sql.room", "io.getstream.chat.android.offline.repository.domain.message.internal.ReplyMessageDao");
        }
        // The transaction is begun before the delete so that setTransactionSuccessful followed by
        // endTransaction commits it; if handle throws, endTransaction runs without the success
        // mark and the delete is rolled back.
        __db.beginTransaction();
        try {
          __deletionAdapterOfReplyMessageInnerEntity.handle(reply);
          __db.setTransactionSuccessful();
          // On success the span is finished with OK before the finally block runs; on an exception
          // it is only finished in the finally block, without a status.
          if (span != null) {
            span.finish(SpanStatus.OK);
          }
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          if (span != null) {
            span.finish();
          }
        }
      }
    }, arg1);
  }

  @Override
  public Object deleteAll(final Continuation<? super Unit> arg0) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        ISpan iSpan = Sentry.getSpan();
        ISpan span = null;
        if (iSpan != null) {
          span = iSpan.startChild("db.sql.room", "io.getstream.chat.android.offline.repository.domain.message.internal.ReplyMessageDao");
        }
        // The shared statement is acquired outside the transaction and released in the outer
        // finally, so it is returned for reuse even when the update or commit throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        try {
          __db.beginTransaction();
          try {
            // Runs the delete-all and discards the affected row count.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            if (span != null) {
              span.finish(SpanStatus.OK);
            }
            return Unit.INSTANCE;
          } finally {
            // Ending the transaction comes before releasing the statement because the inner
            // finally runs first; the release then happens whether or not the transaction
            // committed.
            __db.endTransaction();
            if (span != null) {
              span.finish();
            }
          }
        } finally {
          __preparedStmtOfDeleteAll.release(_stmt);
        }
      }
    }, arg0);
  }

  @Override
  public Object insert(final List<ReplyMessageEntity> replyEntities,
      final Continuation<? super Unit> arg1) {
    // Runs the interface's default insert body inside one Room transaction through
    // withTransaction, so any writes that body makes are committed together or rolled back
    // together if it fails partway.
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> ReplyMessageDao.DefaultImpls.insert(ReplyMessageDao_Impl.this, replyEntities, __cont), arg1);
  }

  @Override
  public Object insertAttachments(final List<ReplyAttachmentEntity> attachments,
      final Continuation<? super Unit> arg1) {
    // Same transaction and span pattern as delete, here for a batch of attachments.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        ISpan iSpan = Sentry.getSpan();
        ISpan span = null;
        if (iSpan != null) {
          span = iSpan.startChild("db.sql.room", "io.getstream.chat.android.offline.repository.domain.message.internal.ReplyMessageDao");
        }
        __db.beginTransaction();
        try {
          // The adapter runs one INSERT OR REPLACE per list element in order; an empty list
          // executes nothing and commits an empty transaction.
          __insertionAdapterOfReplyAttachmentEntity.insert(attachments);
          __db.setTransactionSuccessful();
          if (span != null) {
            span.finish(SpanStatus.OK);
          }
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          if (span != null) {
            span.finish();
          }
        }
      }
    }, arg1);
  }

  @Override
  public Object insertInnerEntity(final List<ReplyMessageInnerEntity> replyMessageEntities,
      final Continuation<? super Unit> arg1) {
    // Same pattern as insertAttachments, writing reply message rows only; attachments are not
    // touched here.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        ISpan iSpan = Sentry.getSpan();
        ISpan span = null;
        if (iSpan != null) {
          span = iSpan.startChild("db.sql.room", "io.getstream.chat.android.offline.repository.domain.message.internal.ReplyMessageDao");
        }
        __db.beginTransaction();
        try {
          // Each element is inserted with OR REPLACE, so a later element with the same key as an
          // earlier one in the list overwrites it.
          __insertionAdapterOfReplyMessageInnerEntity.insert(replyMessageEntities);
          __db.setTransactionSuccessful();
          if (span != null) {
            span.finish(SpanStatus.OK);
          }
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          if (span != null) {
            span.finish();
          }
        }
      }
    }, arg1);
  }

  @Override
  public Object selectById(final String replyId,
      final Continuation<? super ReplyMessageEntity> arg1) {
    // The query and its one argument are prepared before the callable runs; the statement is
    // released inside the callable after the cursor is closed.
    final String _sql = "SELECT * FROM stream_chat_reply_message WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, replyId);
    // The cancellation signal lets cancelling the calling coroutine abort the running SQLite
    // query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, true, _cancellationSignal, new Callable<ReplyMessageEntity>() {
      @Override
      @Nullable
      public ReplyMessageEntity call() throws Exception {
          ISpan iSpan = Sentry.getSpan();
          ISpan span = null;
          if (iSpan != null) {
            span = iSpan.startChild("db.sql.room", "io.getstream.chat.android.offline.repository.domain.message.internal.ReplyMessageDao");
          }
          // The read runs in a transaction so the message row and the follow-up attachment query
          // see the same database state.
          __db.beginTransaction();
          try {
          // Opens the cursor on the reply table; the cancellation argument is null here, while the
          // signal above is handed to CoroutinesRoom.execute.
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            // Column positions are resolved by name and throw if a column is missing, so the
            // entity and table schema must agree.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfCid = CursorUtil.getColumnIndexOrThrow(_cursor, "cid");
            final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
            final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
            final int _cursorIndexOfHtml = CursorUtil.getColumnIndexOrThrow(_cursor, "html");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatus");
            final int _cursorIndexOfReplyCount = CursorUtil.getColumnIndexOrThrow(_cursor, "replyCount");
            final int _cursorIndexOfDeletedReplyCount = CursorUtil.getColumnIndexOrThrow(_cursor, "deletedReplyCount");
            final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
            final int _cursorIndexOfCreatedLocallyAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdLocallyAt");
            final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
            final int _cursorIndexOfUpdatedLocallyAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedLocallyAt");
            final int _cursorIndexOfDeletedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "deletedAt");
            final int _cursorIndexOfRemoteMentionedUserIds = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteMentionedUserIds");
            final int _cursorIndexOfMentionedUsersId = CursorUtil.getColumnIndexOrThrow(_cursor, "mentionedUsersId");
            final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
            final int _cursorIndexOfCommand = CursorUtil.getColumnIndexOrThrow(_cursor, "command");
            final int _cursorIndexOfShadowed = CursorUtil.getColumnIndexOrThrow(_cursor, "shadowed");
            final int _cursorIndexOfI18n = CursorUtil.getColumnIndexOrThrow(_cursor, "i18n");
            final int _cursorIndexOfShowInChannel = CursorUtil.getColumnIndexOrThrow(_cursor, "showInChannel");
            final int _cursorIndexOfSilent = CursorUtil.getColumnIndexOrThrow(_cursor, "silent");
            final int _cursorIndexOfExtraData = CursorUtil.getColumnIndexOrThrow(_cursor, "extraData");
            final int _cursorIndexOfPinned = CursorUtil.getColumnIndexOrThrow(_cursor, "pinned");
            final int _cursorIndexOfPinnedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "pinnedAt");
            final int _cursorIndexOfPinExpires = CursorUtil.getColumnIndexOrThrow(_cursor, "pinExpires");
            final int _cursorIndexOfPinnedByUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "pinnedByUserId");
            final int _cursorIndexOfThreadParticipantsIds = CursorUtil.getColumnIndexOrThrow(_cursor, "threadParticipantsIds");
            final int _cursorIndexOfModerationDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "moderationDetails");
            final int _cursorIndexOfMessageTextUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "messageTextUpdatedAt");
            final int _cursorIndexOfPollId = CursorUtil.getColumnIndexOrThrow(_cursor, "pollId");
            final int _cursorIndexOfChannelInfoCid = CursorUtil.getColumnIndexOrThrow(_cursor, "channel_infocid");
            final int _cursorIndexOfChannelInfoId = CursorUtil.getColumnIndexOrThrow(_cursor, "channel_infoid");
            final int _cursorIndexOfChannelInfoType = CursorUtil.getColumnIndexOrThrow(_cursor, "channel_infotype");
            final int _cursorIndexOfChannelInfoMemberCount = CursorUtil.getColumnIndexOrThrow(_cursor, "channel_infomemberCount");
            final int _cursorIndexOfChannelInfoName = CursorUtil.getColumnIndexOrThrow(_cursor, "channel_infoname");
            // Maps each message id to the list that will receive its attachments; the map is
            // filled before any message object is built.
            final ArrayMap<String, ArrayList<ReplyAttachmentEntity>> _collectionAttachments = new ArrayMap<String, ArrayList<ReplyAttachmentEntity>>();
            // The first pass over the cursor only collects ids; the containsKey check keeps an
            // existing list if the same id appears on more than one row.
            while (_cursor.moveToNext()) {
              final String _tmpKey = _cursor.getString(_cursorIndexOfId);
              if (!_collectionAttachments.containsKey(_tmpKey)) {
                _collectionAttachments.put(_tmpKey, new ArrayList<ReplyAttachmentEntity>());
              }
            }
            // Rewinds the cursor to before the first row so it can be read again after the
            // attachment fetch.
            _cursor.moveToPosition(-1);
            // Fills the lists in the map in place with one batched query on the attachment table
            // keyed by message id.
            __fetchReplyAttachments(_collectionAttachments);
            final ReplyMessageEntity _result;
            // Only the first row is turned into a result; any further rows in the cursor are
            // ignored.
            if (_cursor.moveToFirst()) {
              final ReplyMessageInnerEntity _tmpMessage;
              final String _tmpId;
              _tmpId = _cursor.getString(_cursorIndexOfId);
              final String _tmpCid;
              _tmpCid = _cursor.getString(_cursorIndexOfCid);
              final String _tmpUserId;
              _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
              final String _tmpText;
              _tmpText = _cursor.getString(_cursorIndexOfText);
              final String _tmpHtml;
              _tmpHtml = _cursor.getString(_cursorIndexOfHtml);
              final String _tmpType;
              _tmpType = _cursor.getString(_cursorIndexOfType);
              final SyncStatus _tmpSyncStatus;
              final int _tmp;
              // Reads the stored integer and passes it through the converter to rebuild the sync
              // status.
              _tmp = _cursor.getInt(_cursorIndexOfSyncStatus);
              _tmpSyncStatus = syncStatusConverter.stringToSyncStatus(_tmp);
              final int _tmpReplyCount;
              _tmpReplyCount = _cursor.getInt(_cursorIndexOfReplyCount);
              final int _tmpDeletedReplyCount;
              _tmpDeletedReplyCount = _cursor.getInt(_cursorIndexOfDeletedReplyCount);
              final Date _tmpCreatedAt;
              final Long _tmp_1;
              // A NULL date column becomes a null Long before conversion, so the converter decides
              // what a missing timestamp yields.
              if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = _cursor.getLong(_cursorIndexOfCreatedAt);
              }
              _tmpCreatedAt = dateConverter.fromTimestamp(_tmp_1);
              final Date _tmpCreatedLocallyAt;
              final Long _tmp_2;
              if (_cursor.isNull(_cursorIndexOfCreatedLocallyAt)) {
                _tmp_2 = null;
              } else {
                _tmp_2 = _cursor.getLong(_cursorIndexOfCreatedLocallyAt);
              }
              _tmpCreatedLocallyAt = dateConverter.fromTimestamp(_tmp_2);
              final Date _tmpUpdatedAt;
              final Long _tmp_3;
              if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
                _tmp_3 = null;
              } else {
                _tmp_3 = _cursor.getLong(_cursorIndexOfUpdatedAt);
              }
              _tmpUpdatedAt = dateConverter.fromTimestamp(_tmp_3);
              final Date _tmpUpdatedLocallyAt;
              final Long _tmp_4;
              if (_cursor.isNull(_cursorIndexOfUpdatedLocallyAt)) {
                _tmp_4 = null;
              } else {
                _tmp_4 = _cursor.getLong(_cursorIndexOfUpdatedLocallyAt);
              }
              _tmpUpdatedLocallyAt = dateConverter.fromTimestamp(_tmp_4);
              final Date _tmpDeletedAt;
              final Long _tmp_5;
              if (_cursor.isNull(_cursorIndexOfDeletedAt)) {
                _tmp_5 = null;
              } else {
                _tmp_5 = _cursor.getLong(_cursorIndexOfDeletedAt);
              }
              _tmpDeletedAt = dateConverter.fromTimestamp(_tmp_5);
              final List<String> _tmpRemoteMentionedUserIds;
              final String _tmp_6;
              if (_cursor.isNull(_cursorIndexOfRemoteMentionedUserIds)) {
                _tmp_6 = null;
              } else {
                _tmp_6 = _cursor.getString(_cursorIndexOfRemoteMentionedUserIds);
              }
              _tmpRemoteMentionedUserIds = listConverter.stringToStringList(_tmp_6);
              // The reply entity needs a non-null list, so a null converter result aborts the read
              // with an exception and the transaction ends without being marked successful.
              if (_tmpRemoteMentionedUserIds == null) {
                throw new IllegalStateException("Expected NON-NULL 'java.util.List<java.lang.String>', but it was NULL.");
              }
              final List<String> _tmpMentionedUsersId;
              final String _tmp_7;
              if (_cursor.isNull(_cursorIndexOfMentionedUsersId)) {
                _tmp_7 = null;
              } else {
                _tmp_7 = _cursor.getString(_cursorIndexOfMentionedUsersId);
              }
              _tmpMentionedUsersId = listConverter.stringToStringList(_tmp_7);
              if (_tmpMentionedUsersId == null) {
                throw new IllegalStateException("Expected NON-NULL 'java.util.List<java.lang.String>', but it was NULL.");
              }
              final String _tmpParentId;
              if (_cursor.isNull(_cursorIndexOfParentId)) {
                _tmpParentId = null;
              } else {
                _tmpParentId = _cursor.getString(_cursorIndexOfParentId);
              }
              final String _tmpCommand;
              if (_cursor.isNull(_cursorIndexOfCommand)) {
                _tmpCommand = null;
              } else {
                _tmpCommand = _cursor.getString(_cursorIndexOfCommand);
              }
              final boolean _tmpShadowed;
              final int _tmp_8;
              _tmp_8 = _cursor.getInt(_cursorIndexOfShadowed);
              // Any non-zero stored value is read as true, matching the 1 or 0 written by the
              // insertion adapter.
              _tmpShadowed = _tmp_8 != 0;
              final Map<String, String> _tmpI18n;
              final String _tmp_9;
              if (_cursor.isNull(_cursorIndexOfI18n)) {
                _tmp_9 = null;
              } else {
                _tmp_9 = _cursor.getString(_cursorIndexOfI18n);
              }
              // A null i18n map from the converter is rejected the same way as a null list.
              _tmpI18n = mapConverter.stringToStringMap(_tmp_9);
              if (_tmpI18n == null) {
                throw new IllegalStateException("Expected NON-NULL 'java.util.Map<java.lang.String, java.lang.String>', but it was NULL.");
              }
              final boolean _tmpShowInChannel;
              final int _tmp_10;
              _tmp_10 = _cursor.getInt(_cursorIndexOfShowInChannel);
              _tmpShowInChannel = _tmp_10 != 0;
              final boolean _tmpSilent;
              final int _tmp_11;
              _tmp_11 = _cursor.getInt(_cursorIndexOfSilent);
              _tmpSilent = _tmp_11 != 0;
              final Map<String, Object> _tmpExtraData;
              final String _tmp_12;
              if (_cursor.isNull(_cursorIndexOfExtraData)) {
                _tmp_12 = null;
              } else {
                _tmp_12 = _cursor.getString(_cursorIndexOfExtraData);
              }
              // Extra data must convert to a non-null map; a stored NULL only passes if the
              // converter maps null to a non-null map.
              _tmpExtraData = extraDataConverter.stringToMap(_tmp_12);
              if (_tmpExtraData == null) {
                throw new IllegalStateException("Expected NON-NULL 'java.util.Map<java.lang.String, java.lang.Object>', but it was NULL.");
              }
              final boolean _tmpPinned;
              final int _tmp_13;
              _tmp_13 = _cursor.getInt(_cursorIndexOfPinned);
              _tmpPinned = _tmp_13 != 0;
              final Date _tmpPinnedAt;
              final Long _tmp_14;
              if (_cursor.isNull(_cursorIndexOfPinnedAt)) {
                _tmp_14 = null;
              } else {
                _tmp_14 = _cursor.getLong(_cursorIndexOfPinnedAt);
              }
              _tmpPinnedAt = dateConverter.fromTimestamp(_tmp_14);
              final Date _tmpPinExpires;
              final Long _tmp_15;
              if (_cursor.isNull(_cursorIndexOfPinExpires)) {
                _tmp_15 = null;
              } else {
                _tmp_15 = _cursor.getLong(_cursorIndexOfPinExpires);
              }
              _tmpPinExpires = dateConverter.fromTimestamp(_tmp_15);
              final String _tmpPinnedByUserId;
              if (_cursor.isNull(_cursorIndexOfPinnedByUserId)) {
                _tmpPinnedByUserId = null;
              } else {
                _tmpPinnedByUserId = _cursor.getString(_cursorIndexOfPinnedByUserId);
              }
              final List<String> _tmpThreadParticipantsIds;
              final String _tmp_16;
              if (_cursor.isNull(_cursorIndexOfThreadParticipantsIds)) {
                _tmp_16 = null;
              } else {
                _tmp_16 = _cursor.getString(_cursorIndexOfThreadParticipantsIds);
              }
              _tmpThreadParticipantsIds = listConverter.stringToStringList(_tmp_16);
              if (_tmpThreadParticipantsIds == null) {
                throw new IllegalStateException("Expected NON-NULL 'java.util.List<java.lang.String>', but it was NULL.");
              }
              final ModerationDetailsEntity _tmpModerationDetails;
              final String _tmp_17;
              if (_cursor.isNull(_cursorIndexOfModerationDetails)) {
                _tmp_17 = null;
              } else {
                _tmp_17 = _cursor.getString(_cursorIndexOfModerationDetails);
              }
              // No null check here, so a NULL moderation details column simply gives a null value
              // in the entity.
              _tmpModerationDetails = moderationDetailsConverter.stringToModerationDetails(_tmp_17);
              final Date _tmpMessageTextUpdatedAt;
              final Long _tmp_18;
              if (_cursor.isNull(_cursorIndexOfMessageTextUpdatedAt)) {
                _tmp_18 = null;
              } else {
                _tmp_18 = _cursor.getLong(_cursorIndexOfMessageTextUpdatedAt);
              }
              _tmpMessageTextUpdatedAt = dateConverter.fromTimestamp(_tmp_18);
              final String _tmpPollId;
              if (_cursor.isNull(_cursorIndexOfPollId)) {
                _tmpPollId = null;
              } else {
                _tmpPollId = _cursor.getString(_cursorIndexOfPollId);
              }
              final ChannelInfoEntity _tmpChannelInfo;
              // Channel info is null only when all five of its columns are NULL; for example a row
              // with only channel_infoname set still yields a ChannelInfoEntity with cid, id, type
              // and member count null.
              if (!(_cursor.isNull(_cursorIndexOfChannelInfoCid) && _cursor.isNull(_cursorIndexOfChannelInfoId) && _cursor.isNull(_cursorIndexOfChannelInfoType) && _cursor.isNull(_cursorIndexOfChannelInfoMemberCount) && _cursor.isNull(_cursorIndexOfChannelInfoName))) {
                final String _tmpCid_1;
                if (_cursor.isNull(_cursorIndexOfChannelInfoCid)) {
                  _tmpCid_1 = null;
                } else {
                  _tmpCid_1 = _cursor.getString(_cursorIndexOfChannelInfoCid);
                }
                final String _tmpId_1;
                if (_cursor.isNull(_cursorIndexOfChannelInfoId)) {
                  _tmpId_1 = null;
                } else {
                  _tmpId_1 = _cursor.getString(_cursorIndexOfChannelInfoId);
                }
                final String _tmpType_1;
                if (_cursor.isNull(_cursorIndexOfChannelInfoType)) {
                  _tmpType_1 = null;
                } else {
                  _tmpType_1 = _cursor.getString(_cursorIndexOfChannelInfoType);
                }
                final Integer _tmpMemberCount;
                if (_cursor.isNull(_cursorIndexOfChannelInfoMemberCount)) {
                  _tmpMemberCount = null;
                } else {
                  _tmpMemberCount = _cursor.getInt(_cursorIndexOfChannelInfoMemberCount);
                }
                final String _tmpName;
                if (_cursor.isNull(_cursorIndexOfChannelInfoName)) {
                  _tmpName = null;
                } else {
                  _tmpName = _cursor.getString(_cursorIndexOfChannelInfoName);
                }
                // The five channel info fields are passed in column order to the embedded entity's
                // constructor.
                _tmpChannelInfo = new ChannelInfoEntity(_tmpCid_1,_tmpId_1,_tmpType_1,_tmpMemberCount,_tmpName);
              } else {
                _tmpChannelInfo = null;
              }
              // Constructor arguments do not follow column order: channel info goes right after
              // showInChannel, so a new field must be inserted at the constructor's position, not
              // the table's.
              _tmpMessage = new ReplyMessageInnerEntity(_tmpId,_tmpCid,_tmpUserId,_tmpText,_tmpHtml,_tmpType,_tmpSyncStatus,_tmpReplyCount,_tmpDeletedReplyCount,_tmpCreatedAt,_tmpCreatedLocallyAt,_tmpUpdatedAt,_tmpUpdatedLocallyAt,_tmpDeletedAt,_tmpRemoteMentionedUserIds,_tmpMentionedUsersId,_tmpParentId,_tmpCommand,_tmpShadowed,_tmpI18n,_tmpShowInChannel,_tmpChannelInfo,_tmpSilent,_tmpExtraData,_tmpPinned,_tmpPinnedAt,_tmpPinExpires,_tmpPinnedByUserId,_tmpThreadParticipantsIds,_tmpModerationDetails,_tmpMessageTextUpdatedAt,_tmpPollId);
              final List<ReplyAttachmentEntity> _tmpAttachmentsCollection;
              final String _tmpKey_1;
              _tmpKey_1 = _cursor.getString(_cursorIndexOfId);
              // The lookup always finds a list because every id was added in the first cursor
              // pass; a reply without attachments gets an empty list, not null.
              _tmpAttachmentsCollection = _collectionAttachments.get(_tmpKey_1);
              _result = new ReplyMessageEntity(_tmpMessage,_tmpAttachmentsCollection);
            } else {
              // No matching row gives a null result rather than an exception.
              _result = null;
            }
            // The read transaction is marked successful only after the entity is fully built, so a
            // converter exception above skips this and ends the transaction unmarked.
            __db.setTransactionSuccessful();
            if (span != null) {
            span.finish(SpanStatus.OK);
            }
            return _result;
          } finally {
            // The cursor is closed and the query statement released whether the mapping succeeded
            // or threw; the statement cannot be reused after this.
            _cursor.close();
          _statement.release();
          }
          } finally {
            // Ending the transaction happens after the cursor is closed, because the inner finally
            // runs first.
            __db.endTransaction();
            if (span != null) {
            span.finish();
            }
          }
      }
    }, arg1);
  }

  // Fills each list in the given map with the attachments whose messageId equals that map key, by
  // running one IN query per call; the map's lists are mutated in place and keys with no
  // attachments keep empty lists.
  private void __fetchReplyAttachments(
      @NonNull final ArrayMap<String, ArrayList<ReplyAttachmentEntity>> _map) {
    Set<String> __mapKeySet = _map.keySet();
    // With no keys there is nothing to match, and returning early avoids building an IN clause
    // with no placeholders.
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Large key sets are fetched in chunks to stay within SQLite's bind-argument limit
    if (_map.size() > 999) {
      // Each smaller map produced by the split re-enters this method, where it takes the
      // single-query path once it holds no more than 999 keys.
      RelationUtil.recursiveFetchArrayMap(_map, true, (map) -> {
        __fetchReplyAttachments(map);
        return Unit.INSTANCE;
      });
      return;
    }
    // Builds the IN clause with exactly one placeholder per key; for three keys the query ends in
    // IN (?,?,?).
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `id`,`messageId`,`authorName`,`titleLink`,`authorLink`,`thumbUrl`,`imageUrl`,`assetUrl`,`ogUrl`,`mimeType`,`fileSize`,`title`,`text`,`type`,`image`,`name`,`fallback`,`uploadFilePath`,`originalHeight`,`originalWidth`,`extraData`,`statusCode`,`errorMessage` FROM `reply_attachment_inner_entity` WHERE `messageId` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The argument count equals the number of keys, since the query has no other arguments.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Keys are bound in the key set's iteration order starting at index 1, matching the
    // placeholders one for one.
    for (String _item : __mapKeySet) {
      _stmt.bindString(_argIndex, _item);
      _argIndex++;
    }
    // Runs without a cancellation signal and within whatever transaction the caller already holds.
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "messageId");
      // If the messageId column is absent from the result, no attachment can be matched to a key,
      // so the lists are left as they are.
      if (_itemKeyIndex == -1) {
        return;
      }
      // Positions are fixed because the SELECT names its columns explicitly in this order;
      // reordering the SELECT requires changing these indexes.
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfMessageId = 1;
      final int _cursorIndexOfAuthorName = 2;
      final int _cursorIndexOfTitleLink = 3;
      final int _cursorIndexOfAuthorLink = 4;
      final int _cursorIndexOfThumbUrl = 5;
      final int _cursorIndexOfImageUrl = 6;
      final int _cursorIndexOfAssetUrl = 7;
      final int _cursorIndexOfOgUrl = 8;
      final int _cursorIndexOfMimeType = 9;
      final int _cursorIndexOfFileSize = 10;
      final int _cursorIndexOfTitle = 11;
      final int _cursorIndexOfText = 12;
      final int _cursorIndexOfType = 13;
      final int _cursorIndexOfImage = 14;
      final int _cursorIndexOfName = 15;
      final int _cursorIndexOfFallback = 16;
      final int _cursorIndexOfUploadFilePath = 17;
      final int _cursorIndexOfOriginalHeight = 18;
      final int _cursorIndexOfOriginalWidth = 19;
      final int _cursorIndexOfExtraData = 20;
      final int _cursorIndexOfStatusCode = 21;
      final int _cursorIndexOfErrorMessage = 22;
      while (_cursor.moveToNext()) {
        // Looks up the list for this row's messageId; a row whose key is not in the map is
        // skipped.
        final ArrayList<ReplyAttachmentEntity> _tmpRelation = _map.get(_cursor.getString(_itemKeyIndex));
        if (_tmpRelation != null) {
          final ReplyAttachmentEntity _item_1;
          final String _tmpId;
          _tmpId = _cursor.getString(_cursorIndexOfId);
          final String _tmpMessageId;
          _tmpMessageId = _cursor.getString(_cursorIndexOfMessageId);
          final String _tmpAuthorName;
          if (_cursor.isNull(_cursorIndexOfAuthorName)) {
            _tmpAuthorName = null;
          } else {
            _tmpAuthorName = _cursor.getString(_cursorIndexOfAuthorName);
          }
          final String _tmpTitleLink;
          if (_cursor.isNull(_cursorIndexOfTitleLink)) {
            _tmpTitleLink = null;
          } else {
            _tmpTitleLink = _cursor.getString(_cursorIndexOfTitleLink);
          }
          final String _tmpAuthorLink;
          if (_cursor.isNull(_cursorIndexOfAuthorLink)) {
            _tmpAuthorLink = null;
          } else {
            _tmpAuthorLink = _cursor.getString(_cursorIndexOfAuthorLink);
          }
          final String _tmpThumbUrl;
          if (_cursor.isNull(_cursorIndexOfThumbUrl)) {
            _tmpThumbUrl = null;
          } else {
            _tmpThumbUrl = _cursor.getString(_cursorIndexOfThumbUrl);
          }
          final String _tmpImageUrl;
          if (_cursor.isNull(_cursorIndexOfImageUrl)) {
            _tmpImageUrl = null;
          } else {
            _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
          }
          final String _tmpAssetUrl;
          if (_cursor.isNull(_cursorIndexOfAssetUrl)) {
            _tmpAssetUrl = null;
          } else {
            _tmpAssetUrl = _cursor.getString(_cursorIndexOfAssetUrl);
          }
          final String _tmpOgUrl;
          if (_cursor.isNull(_cursorIndexOfOgUrl)) {
            _tmpOgUrl = null;
          } else {
            _tmpOgUrl = _cursor.getString(_cursorIndexOfOgUrl);
          }
          final String _tmpMimeType;
          if (_cursor.isNull(_cursorIndexOfMimeType)) {
            _tmpMimeType = null;
          } else {
            _tmpMimeType = _cursor.getString(_cursorIndexOfMimeType);
          }
          final int _tmpFileSize;
          // File size is read with getInt and no null check.
          _tmpFileSize = _cursor.getInt(_cursorIndexOfFileSize);
          final String _tmpTitle;
          if (_cursor.isNull(_cursorIndexOfTitle)) {
            _tmpTitle = null;
          } else {
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
          }
          final String _tmpText;
          if (_cursor.isNull(_cursorIndexOfText)) {
            _tmpText = null;
          } else {
            _tmpText = _cursor.getString(_cursorIndexOfText);
          }
          final String _tmpType;
          if (_cursor.isNull(_cursorIndexOfType)) {
            _tmpType = null;
          } else {
            _tmpType = _cursor.getString(_cursorIndexOfType);
          }
          final String _tmpImage;
          if (_cursor.isNull(_cursorIndexOfImage)) {
            _tmpImage = null;
          } else {
            _tmpImage = _cursor.getString(_cursorIndexOfImage);
          }
          final String _tmpName;
          if (_cursor.isNull(_cursorIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _cursor.getString(_cursorIndexOfName);
          }
          final String _tmpFallback;
          if (_cursor.isNull(_cursorIndexOfFallback)) {
            _tmpFallback = null;
          } else {
            _tmpFallback = _cursor.getString(_cursorIndexOfFallback);
          }
          final String _tmpUploadFilePath;
          if (_cursor.isNull(_cursorIndexOfUploadFilePath)) {
            _tmpUploadFilePath = null;
          } else {
            _tmpUploadFilePath = _cursor.getString(_cursorIndexOfUploadFilePath);
          }
          final Integer _tmpOriginalHeight;
          if (_cursor.isNull(_cursorIndexOfOriginalHeight)) {
            _tmpOriginalHeight = null;
          } else {
            _tmpOriginalHeight = _cursor.getInt(_cursorIndexOfOriginalHeight);
          }
          final Integer _tmpOriginalWidth;
          if (_cursor.isNull(_cursorIndexOfOriginalWidth)) {
            _tmpOriginalWidth = null;
          } else {
            _tmpOriginalWidth = _cursor.getInt(_cursorIndexOfOriginalWidth);
          }
          final Map<String, Object> _tmpExtraData;
          final String _tmp;
          if (_cursor.isNull(_cursorIndexOfExtraData)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getString(_cursorIndexOfExtraData);
          }
          // As for messages, a null extra data map from the converter aborts the whole fetch with
          // an exception.
          _tmpExtraData = extraDataConverter.stringToMap(_tmp);
          if (_tmpExtraData == null) {
            throw new IllegalStateException("Expected NON-NULL 'java.util.Map<java.lang.String, java.lang.Object>', but it was NULL.");
          }
          final UploadStateEntity _tmpUploadState;
          // Upload state is null only when both of its columns are NULL; otherwise it is built
          // even if just one of them holds a value.
          if (_cursor.isNull(_cursorIndexOfStatusCode) && _cursor.isNull(_cursorIndexOfErrorMessage)) {
            _tmpUploadState = null;
          } else {
            final int _tmpStatusCode;
            // The status code is read without its own null check once the upload state is known to
            // exist.
            _tmpStatusCode = _cursor.getInt(_cursorIndexOfStatusCode);
            final String _tmpErrorMessage;
            if (_cursor.isNull(_cursorIndexOfErrorMessage)) {
              _tmpErrorMessage = null;
            } else {
              _tmpErrorMessage = _cursor.getString(_cursorIndexOfErrorMessage);
            }
            _tmpUploadState = new UploadStateEntity(_tmpStatusCode,_tmpErrorMessage);
          }
          // The constructor takes upload state before extra data, the reverse of their column
          // order, so new fields must follow the constructor's order.
          _item_1 = new ReplyAttachmentEntity(_tmpId,_tmpMessageId,_tmpAuthorName,_tmpTitleLink,_tmpAuthorLink,_tmpThumbUrl,_tmpImageUrl,_tmpAssetUrl,_tmpOgUrl,_tmpMimeType,_tmpFileSize,_tmpTitle,_tmpText,_tmpType,_tmpImage,_tmpName,_tmpFallback,_tmpUploadFilePath,_tmpOriginalHeight,_tmpOriginalWidth,_tmpUploadState,_tmpExtraData);
          // Appends in cursor order, so the attachments in each list follow the order in which the
          // query returned them.
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      // The cursor is always closed, including on the early return when the key column is missing
      // and on converter exceptions.
      _cursor.close();
    }
  }

  // Returns no converters for outside supply, since this class creates each converter it uses
  // itself as a field.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
