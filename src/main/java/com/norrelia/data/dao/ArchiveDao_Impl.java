/*
 * Reads and updates the archive, lock and soft-delete state of Response and CaseItem rows through
 * a Room database, implementing ArchiveDao. Each blocking read binds its arguments, walks the
 * cursor copying every column into SurveyResponses, CaseItem or Response objects, then closes the
 * cursor and returns the pooled statement in a finally block. The two LiveData reads keep their
 * statement alive and rerun whenever Room's invalidation tracker reports a change to a table they
 * watch. Each write expands one placeholder per identifier, binds values in placeholder order and
 * runs in its own transaction. All methods share one database handle and one type converter.
 */
package com.norrelia.data.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.norrelia.data.DatabaseTypeConverter;
import com.norrelia.data.model.CaseItem;
import com.norrelia.data.model.Response;
import com.norrelia.ui.response.model.SurveyResponses;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Suppresses unchecked and deprecation warnings for the whole class. Both fields below are final
 * and set once, so one instance can serve every caller.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ArchiveDao_Impl implements ArchiveDao {
  // Database handle that every method queries, compiles statements against and opens transactions
  // on. Its invalidation tracker also drives the two LiveData reads, so passing a different
  // database to the constructor redirects all of them.
  private final RoomDatabase __db;

  // Single converter instance created with the object and reused by every row mapping. toDate
  // turns stored Long values into Date for creation and lockedAt, toTimestamp does the reverse for
  // the lock updates, and fromStringHashMapString rebuilds the items and reasons maps of Response
  // rows.
  private final DatabaseTypeConverter __databaseTypeConverter = new DatabaseTypeConverter();

  // Keeps the given database without checking it. A null here only surfaces later, as a
  // NullPointerException in the first method that touches __db.
  public ArchiveDao_Impl(RoomDatabase __db) {
    this.__db = __db;
  }

  // Returns the archived responses of one investigation, joined with the title and encoded body of
  // their survey, newest first. The list is built eagerly on the calling thread and is empty,
  // never null, when nothing matches. A SurveyResponses object is made for each returned row even
  // when some of its text columns are NULL.
  @Override
  public List<SurveyResponses> getArchivedResponseData(final String investigationIdentifier) {
    // Survey is joined without an ON clause, so the WHERE equality does the matching: a response
    // whose survey has no Survey row with that hexIdentifier is left out, and one matching two
    // Survey rows comes back twice. The subquery keeps a response when its case has hidden = 0 or
    // its caseIdentifier is empty. Example: case c1 with hidden 0 keeps its responses, hidden 1
    // drops them, and a caseIdentifier naming no CaseItem makes the subquery NULL, so the row is
    // dropped. A NULL status never satisfies IS 'archive'.
    final String _sql = "SELECT Response.identifier, Response.caseIdentifier, Response.creation, Response.survey, Response.responder, Response.name, Response.avatar, Survey.title, Survey.surveyB64,\n"
            + "        Response.insertedOnServer, Response.updatedOnServer, Response.revisionIdentifier, Response.status, Response.caseIdentifier, Response.revisionUNIX, status FROM Response LEFT JOIN Survey WHERE Response.survey = Survey.hexIdentifier \n"
            + "        AND Response.investigation = ? AND Response.status IS 'archive' AND ((SELECT hidden FROM `CaseItem` WHERE uri = Response.caseIdentifier) = 0 OR Response.caseIdentifier = '') \n"
            + "        ORDER BY Response.creation DESC";
    // Takes a statement from Room's shared pool, sized for one bound argument. It must go back
    // through release() once the cursor is done, which the finally block below guarantees.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null investigation is bound as SQL NULL, and Response.investigation = NULL is never true,
    // so passing null returns an empty list rather than the responses of every investigation.
    if (investigationIdentifier == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, investigationIdentifier);
    }
    // Throws IllegalStateException when called from within a suspending Room transaction, where
    // this plain blocking query is not allowed.
    __db.assertNotSuspendingTransaction();
    // Runs the query with no cancellation signal and without copying the cursor into memory first,
    // so the cursor stays open against the database until the finally block closes it.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    // Everything that reads the cursor sits inside this try, so a missing column or a throwing
    // constructor still closes the cursor and releases the statement.
    try {
      // Column positions are resolved by name once, before the loop. getColumnIndexOrThrow throws
      // IllegalArgumentException when the result has no column of that name, so renaming a column
      // in the SQL without changing the name here makes the whole call fail.
      final int _cursorIndexOfIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "identifier");
      final int _cursorIndexOfCaseIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "caseIdentifier");
      final int _cursorIndexOfCreation = CursorUtil.getColumnIndexOrThrow(_cursor, "creation");
      final int _cursorIndexOfSurvey = CursorUtil.getColumnIndexOrThrow(_cursor, "survey");
      final int _cursorIndexOfResponder = CursorUtil.getColumnIndexOrThrow(_cursor, "responder");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfSurveyB64 = CursorUtil.getColumnIndexOrThrow(_cursor, "surveyB64");
      final int _cursorIndexOfInsertedOnServer = CursorUtil.getColumnIndexOrThrow(_cursor, "insertedOnServer");
      final int _cursorIndexOfUpdatedOnServer = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedOnServer");
      final int _cursorIndexOfRevisionIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "revisionIdentifier");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfUri = CursorUtil.getColumnIndexOrThrow(_cursor, "caseIdentifier");
      final int _cursorIndexOfRevisionUNIX = CursorUtil.getColumnIndexOrThrow(_cursor, "revisionUNIX");
      final int _cursorIndexOfStatus2 = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      // Sized from getCount() so the list does not grow while filling. A zero count still yields
      // an empty list that is returned to the caller.
      final List<SurveyResponses> _result = new ArrayList<SurveyResponses>(_cursor.getCount());
      // moveToNext advances one row at a time and returns false after the last, so items are added
      // in the ORDER BY order, newest creation first.
      while (_cursor.moveToNext()) {
        final SurveyResponses _item;
        final String _tmpIdentifier;
        // Each text column is checked for NULL first, so a database NULL reaches the object as a
        // Java null. The same pattern repeats for every nullable column below.
        if (_cursor.isNull(_cursorIndexOfIdentifier)) {
          _tmpIdentifier = null;
        } else {
          _tmpIdentifier = _cursor.getString(_cursorIndexOfIdentifier);
        }
        final String _tmpCaseIdentifier;
        if (_cursor.isNull(_cursorIndexOfCaseIdentifier)) {
          _tmpCaseIdentifier = null;
        } else {
          _tmpCaseIdentifier = _cursor.getString(_cursorIndexOfCaseIdentifier);
        }
        final String _tmpCreation;
        if (_cursor.isNull(_cursorIndexOfCreation)) {
          _tmpCreation = null;
        } else {
          // creation is read as text here, while the Response mappings further down read the same
          // column as a long through the converter. If the column holds an integer, getString
          // yields its decimal digits, so 1234 arrives as "1234".
          _tmpCreation = _cursor.getString(_cursorIndexOfCreation);
        }
        final String _tmpSurvey;
        if (_cursor.isNull(_cursorIndexOfSurvey)) {
          _tmpSurvey = null;
        } else {
          _tmpSurvey = _cursor.getString(_cursorIndexOfSurvey);
        }
        final String _tmpResponder;
        if (_cursor.isNull(_cursorIndexOfResponder)) {
          _tmpResponder = null;
        } else {
          _tmpResponder = _cursor.getString(_cursorIndexOfResponder);
        }
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final String _tmpAvatar;
        if (_cursor.isNull(_cursorIndexOfAvatar)) {
          _tmpAvatar = null;
        } else {
          _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
        }
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        final String _tmpSurveyB64;
        if (_cursor.isNull(_cursorIndexOfSurveyB64)) {
          _tmpSurveyB64 = null;
        } else {
          _tmpSurveyB64 = _cursor.getString(_cursorIndexOfSurveyB64);
        }
        // Flags are stored as integers and become true for any non-zero value: 1 and 2 both give
        // true, 0 gives false, and a NULL, which getInt reads as 0, also gives false.
        final boolean _tmpInsertedOnServer;
        _tmpInsertedOnServer = _cursor.getInt(_cursorIndexOfInsertedOnServer) != 0;
        final boolean _tmpUpdatedOnServer;
        _tmpUpdatedOnServer = _cursor.getInt(_cursorIndexOfUpdatedOnServer) != 0;
        final String _tmpRevisionIdentifier;
        if (_cursor.isNull(_cursorIndexOfRevisionIdentifier)) {
          _tmpRevisionIdentifier = null;
        } else {
          _tmpRevisionIdentifier = _cursor.getString(_cursorIndexOfRevisionIdentifier);
        }
        final String _tmpStatus;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmpStatus = null;
        } else {
          _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        }
        final String _tmpUri;
        if (_cursor.isNull(_cursorIndexOfUri)) {
          _tmpUri = null;
        } else {
          _tmpUri = _cursor.getString(_cursorIndexOfUri);
        }
        final String _tmpRevisionUNIX;
        if (_cursor.isNull(_cursorIndexOfRevisionUNIX)) {
          _tmpRevisionUNIX = null;
        } else {
          // revisionUNIX is kept as text with no conversion, unlike revisionDate in the Response
          // reads.
          _tmpRevisionUNIX = _cursor.getString(_cursorIndexOfRevisionUNIX);
        }
        final String _tmpStatus2;
        if (_cursor.isNull(_cursorIndexOfStatus2)) {
          _tmpStatus2 = null;
        } else {
          _tmpStatus2 = _cursor.getString(_cursorIndexOfStatus2);
        }
        // Arguments follow the SurveyResponses constructor, not the SELECT order: creation goes
        // second, survey third, surveyB64 fourth, caseIdentifier thirteenth and status fourteenth,
        // and the fifteenth argument is always null because the query supplies nothing for it.
        // Most arguments are Strings, so a swapped pair would still compile; any reordering must
        // match that constructor exactly.
        _item = new SurveyResponses(_tmpIdentifier,_tmpCreation,_tmpSurvey,_tmpSurveyB64,_tmpResponder,_tmpName,_tmpAvatar,_tmpTitle,_tmpInsertedOnServer,_tmpUpdatedOnServer,_tmpRevisionIdentifier,_tmpRevisionUNIX,_tmpCaseIdentifier,_tmpStatus,null);
        _result.add(_item);
      }
      // Returned from inside try, so the finally block runs after the list is complete and before
      // the caller receives it.
      return _result;
    } finally {
      // The cursor is closed before the statement is released. After release() the pooled
      // statement may be handed to another query, so nothing may use _statement past this point.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns every hidden case of one investigation with all of its columns, newest creation first.
  // These are exactly the cases whose responses the response query above leaves out, because that
  // query keeps only responses of cases with hidden = 0.
  @Override
  public List<CaseItem> getArchivedCaseData(final String investigationIdentifier) {
    // SELECT * ties the result to the CaseItem table's current columns. Each of the sixteen
    // lookups below throws if the table lacks that name, while any extra column is simply ignored.
    final String _sql = "SELECT * FROM `CaseItem` WHERE hidden = 1 AND investigation =? ORDER BY creation DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null investigation binds NULL and matches no case. Soft-deleted cases are not filtered
    // here, unlike the LiveData variant further down, so a hidden case with isDeleted = 1 is still
    // returned.
    if (investigationIdentifier == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, investigationIdentifier);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUri = CursorUtil.getColumnIndexOrThrow(_cursor, "uri");
      final int _cursorIndexOfInvestigation = CursorUtil.getColumnIndexOrThrow(_cursor, "investigation");
      final int _cursorIndexOfCreation = CursorUtil.getColumnIndexOrThrow(_cursor, "creation");
      final int _cursorIndexOfEditedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "editedAt");
      final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
      final int _cursorIndexOfInsertedOnServer = CursorUtil.getColumnIndexOrThrow(_cursor, "insertedOnServer");
      final int _cursorIndexOfUpdatedOnServer = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedOnServer");
      final int _cursorIndexOfHidden = CursorUtil.getColumnIndexOrThrow(_cursor, "hidden");
      final int _cursorIndexOfRevisionIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "revisionIdentifier");
      final int _cursorIndexOfCreatorAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "creatorAvatar");
      final int _cursorIndexOfCreatorIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "creatorIdentifier");
      final int _cursorIndexOfCreatorNames = CursorUtil.getColumnIndexOrThrow(_cursor, "creatorNames");
      final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isDeleted");
      final int _cursorIndexOfLocalArchiveStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "localArchiveStatus");
      final int _cursorIndexOfLocalUri = CursorUtil.getColumnIndexOrThrow(_cursor, "localUri");
      final int _cursorIndexOfLockedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "lockedAt");
      final List<CaseItem> _result = new ArrayList<CaseItem>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final CaseItem _item;
        final String _tmpUri;
        if (_cursor.isNull(_cursorIndexOfUri)) {
          _tmpUri = null;
        } else {
          _tmpUri = _cursor.getString(_cursorIndexOfUri);
        }
        final String _tmpInvestigation;
        if (_cursor.isNull(_cursorIndexOfInvestigation)) {
          _tmpInvestigation = null;
        } else {
          _tmpInvestigation = _cursor.getString(_cursorIndexOfInvestigation);
        }
        // creation is read into a boxed Long so that a NULL can reach the converter as null
        // instead of becoming 0. The converter alone decides what Date, if any, a null produces.
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfCreation)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfCreation);
        }
        final Date _tmpCreation;
        _tmpCreation = __databaseTypeConverter.toDate(_tmp);
        // editedAt is a primitive long read without a NULL check, so a NULL column arrives as 0
        // rather than failing.
        final long _tmpEditedAt;
        _tmpEditedAt = _cursor.getLong(_cursorIndexOfEditedAt);
        final String _tmpLabel;
        if (_cursor.isNull(_cursorIndexOfLabel)) {
          _tmpLabel = null;
        } else {
          _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
        }
        final boolean _tmpInsertedOnServer;
        _tmpInsertedOnServer = _cursor.getInt(_cursorIndexOfInsertedOnServer) != 0;
        final boolean _tmpUpdatedOnServer;
        _tmpUpdatedOnServer = _cursor.getInt(_cursorIndexOfUpdatedOnServer) != 0;
        // hidden always reads as true in this method because the WHERE clause requires hidden = 1,
        // but it is still copied from the row like the other flags.
        final boolean _tmpHidden;
        _tmpHidden = _cursor.getInt(_cursorIndexOfHidden) != 0;
        final String _tmpRevisionIdentifier;
        if (_cursor.isNull(_cursorIndexOfRevisionIdentifier)) {
          _tmpRevisionIdentifier = null;
        } else {
          _tmpRevisionIdentifier = _cursor.getString(_cursorIndexOfRevisionIdentifier);
        }
        final String _tmpCreatorAvatar;
        if (_cursor.isNull(_cursorIndexOfCreatorAvatar)) {
          _tmpCreatorAvatar = null;
        } else {
          _tmpCreatorAvatar = _cursor.getString(_cursorIndexOfCreatorAvatar);
        }
        final String _tmpCreatorIdentifier;
        if (_cursor.isNull(_cursorIndexOfCreatorIdentifier)) {
          _tmpCreatorIdentifier = null;
        } else {
          _tmpCreatorIdentifier = _cursor.getString(_cursorIndexOfCreatorIdentifier);
        }
        final String _tmpCreatorNames;
        if (_cursor.isNull(_cursorIndexOfCreatorNames)) {
          _tmpCreatorNames = null;
        } else {
          _tmpCreatorNames = _cursor.getString(_cursorIndexOfCreatorNames);
        }
        final boolean _tmpIsDeleted;
        _tmpIsDeleted = _cursor.getInt(_cursorIndexOfIsDeleted) != 0;
        final String _tmpLocalArchiveStatus;
        if (_cursor.isNull(_cursorIndexOfLocalArchiveStatus)) {
          _tmpLocalArchiveStatus = null;
        } else {
          _tmpLocalArchiveStatus = _cursor.getString(_cursorIndexOfLocalArchiveStatus);
        }
        final String _tmpLocalUri;
        if (_cursor.isNull(_cursorIndexOfLocalUri)) {
          _tmpLocalUri = null;
        } else {
          _tmpLocalUri = _cursor.getString(_cursorIndexOfLocalUri);
        }
        // lockedAt goes through the same nullable Long and converter path as creation, so a NULL
        // column reaches the converter as null.
        final Long _tmp_1;
        if (_cursor.isNull(_cursorIndexOfLockedAt)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getLong(_cursorIndexOfLockedAt);
        }
        final Date _tmpLockedAt;
        _tmpLockedAt = __databaseTypeConverter.toDate(_tmp_1);
        // Constructor arguments follow the same order as the sixteen lookups above. Adding a
        // CaseItem column means adding a lookup, a read and an argument in matching positions, in
        // every case read of this class.
        _item = new CaseItem(_tmpUri,_tmpInvestigation,_tmpCreation,_tmpEditedAt,_tmpLabel,_tmpInsertedOnServer,_tmpUpdatedOnServer,_tmpHidden,_tmpRevisionIdentifier,_tmpCreatorAvatar,_tmpCreatorIdentifier,_tmpCreatorNames,_tmpIsDeleted,_tmpLocalArchiveStatus,_tmpLocalUri,_tmpLockedAt);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // LiveData counterpart of getArchivedResponseData. Nothing is queried when this returns;
  // observers receive a fresh list each time Room runs the query. It differs from the blocking
  // version by also requiring isDeleted = 0 and by selecting only the unqualified status column.
  @Override
  public LiveData<List<SurveyResponses>> getArchivedResponseLiveData(final String investigationIdentifier) {
    // isDeleted and status carry no table prefix. They resolve against whichever joined table has
    // those names, and SQLite rejects the statement as ambiguous if both Response and Survey have
    // one. The hidden subquery and ordering work as in the blocking version.
    final String _sql = "SELECT Response.identifier, Response.caseIdentifier, Response.creation, Response.survey, Response.responder, Response.name, Response.avatar, Survey.title, Survey.surveyB64,\n"
            + "        Response.insertedOnServer, Response.updatedOnServer, Response.revisionIdentifier, Response.caseIdentifier, Response.revisionUNIX, status FROM Response LEFT JOIN Survey WHERE Response.survey = Survey.hexIdentifier \n"
            + "        AND Response.investigation =? AND status IS 'archive' AND isDeleted = 0 AND ((SELECT hidden FROM `CaseItem` WHERE uri = Response.caseIdentifier) = 0 OR Response.caseIdentifier = '') ORDER BY Response.creation DESC";
    // The statement is acquired and bound here, once, so the LiveData keeps querying this one
    // investigation for its whole life. Another investigation needs a new call and a new LiveData.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (investigationIdentifier == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, investigationIdentifier);
    }
    // Room reruns the callable whenever any of the three named tables changes while the LiveData
    // is active. CaseItem is listed because the hidden subquery reads it: hiding or unhiding a
    // case must refresh this list even when no Response row changed. A table added to the SQL must
    // be added to this array too, or its changes go unnoticed. The false means the query is not
    // wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"Response","Survey","CaseItem"}, false, new Callable<List<SurveyResponses>>() {
      @Override
      public List<SurveyResponses> call() throws Exception {
        // call() runs on Room's query executor rather than on the caller's thread, so there is no
        // assertNotSuspendingTransaction here. The same bound statement is reused on every rerun.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "identifier");
          final int _cursorIndexOfCaseIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "caseIdentifier");
          final int _cursorIndexOfCreation = CursorUtil.getColumnIndexOrThrow(_cursor, "creation");
          final int _cursorIndexOfSurvey = CursorUtil.getColumnIndexOrThrow(_cursor, "survey");
          final int _cursorIndexOfResponder = CursorUtil.getColumnIndexOrThrow(_cursor, "responder");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfSurveyB64 = CursorUtil.getColumnIndexOrThrow(_cursor, "surveyB64");
          final int _cursorIndexOfInsertedOnServer = CursorUtil.getColumnIndexOrThrow(_cursor, "insertedOnServer");
          final int _cursorIndexOfUpdatedOnServer = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedOnServer");
          final int _cursorIndexOfRevisionIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "revisionIdentifier");
          final int _cursorIndexOfCaseIdentifier1 = CursorUtil.getColumnIndexOrThrow(_cursor, "caseIdentifier");
          final int _cursorIndexOfRevisionUNIX = CursorUtil.getColumnIndexOrThrow(_cursor, "revisionUNIX");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final List<SurveyResponses> _result = new ArrayList<SurveyResponses>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final SurveyResponses _item;
            final String _tmpIdentifier;
            if (_cursor.isNull(_cursorIndexOfIdentifier)) {
              _tmpIdentifier = null;
            } else {
              _tmpIdentifier = _cursor.getString(_cursorIndexOfIdentifier);
            }
            final String _tmpCaseIdentifier;
            if (_cursor.isNull(_cursorIndexOfCaseIdentifier)) {
              _tmpCaseIdentifier = null;
            } else {
              _tmpCaseIdentifier = _cursor.getString(_cursorIndexOfCaseIdentifier);
            }
            final String _tmpCreation;
            if (_cursor.isNull(_cursorIndexOfCreation)) {
              _tmpCreation = null;
            } else {
              _tmpCreation = _cursor.getString(_cursorIndexOfCreation);
            }
            final String _tmpSurvey;
            if (_cursor.isNull(_cursorIndexOfSurvey)) {
              _tmpSurvey = null;
            } else {
              _tmpSurvey = _cursor.getString(_cursorIndexOfSurvey);
            }
            final String _tmpResponder;
            if (_cursor.isNull(_cursorIndexOfResponder)) {
              _tmpResponder = null;
            } else {
              _tmpResponder = _cursor.getString(_cursorIndexOfResponder);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpAvatar;
            if (_cursor.isNull(_cursorIndexOfAvatar)) {
              _tmpAvatar = null;
            } else {
              _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
            }
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpSurveyB64;
            if (_cursor.isNull(_cursorIndexOfSurveyB64)) {
              _tmpSurveyB64 = null;
            } else {
              _tmpSurveyB64 = _cursor.getString(_cursorIndexOfSurveyB64);
            }
            final boolean _tmpInsertedOnServer;
            _tmpInsertedOnServer = _cursor.getInt(_cursorIndexOfInsertedOnServer) != 0;
            final boolean _tmpUpdatedOnServer;
            _tmpUpdatedOnServer = _cursor.getInt(_cursorIndexOfUpdatedOnServer) != 0;
            final String _tmpRevisionIdentifier;
            if (_cursor.isNull(_cursorIndexOfRevisionIdentifier)) {
              _tmpRevisionIdentifier = null;
            } else {
              _tmpRevisionIdentifier = _cursor.getString(_cursorIndexOfRevisionIdentifier);
            }
            final String _tmpCaseIdentifier1;
            if (_cursor.isNull(_cursorIndexOfCaseIdentifier1)) {
              _tmpCaseIdentifier1 = null;
            } else {
              _tmpCaseIdentifier1 = _cursor.getString(_cursorIndexOfCaseIdentifier1);
            }
            final String _tmpRevisionUNIX;
            if (_cursor.isNull(_cursorIndexOfRevisionUNIX)) {
              _tmpRevisionUNIX = null;
            } else {
              _tmpRevisionUNIX = _cursor.getString(_cursorIndexOfRevisionUNIX);
            }
            final String _tmpStatus;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmpStatus = null;
            } else {
              _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
            }
            // Built exactly like the blocking version, with caseIdentifier thirteenth, status
            // fourteenth and a null fifteenth argument; here status comes from the single
            // unqualified column.
            _item = new SurveyResponses(_tmpIdentifier,_tmpCreation,_tmpSurvey,_tmpSurveyB64,_tmpResponder,_tmpName,_tmpAvatar,_tmpTitle,_tmpInsertedOnServer,_tmpUpdatedOnServer,_tmpRevisionIdentifier,_tmpRevisionUNIX,_tmpCaseIdentifier,_tmpStatus,null);
            _result.add(_item);
          }
          // Only the cursor is closed after each run. The statement stays acquired because the
          // next invalidation reruns this same callable with it.
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Returns the statement to the pool only when the garbage collector finalizes this callable,
      // which happens some time after the LiveData and its callable become unreachable. Until then
      // the pooled statement stays held.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // LiveData list of hidden cases of one investigation that are not soft-deleted, newest first.
  // Unlike getArchivedCaseData it filters isDeleted = 0, so marking a case through
  // changeCaseDeleteFlag drops it from observers on the next rerun.
  @Override
  public LiveData<List<CaseItem>> getArchivedCaseLiveData(final String investigationIdentifier) {
    final String _sql = "SELECT * FROM `CaseItem` WHERE hidden = 1 AND isDeleted = 0 AND investigation =? ORDER BY creation DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (investigationIdentifier == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, investigationIdentifier);
    }
    // Only CaseItem is watched because the query reads no other table; changes to Response or
    // Survey never rerun this list.
    return __db.getInvalidationTracker().createLiveData(new String[]{"CaseItem"}, false, new Callable<List<CaseItem>>() {
      @Override
      public List<CaseItem> call() throws Exception {
        // The mapping matches the blocking case reads. An exception thrown while mapping leaves
        // call() only after the finally block has closed the cursor.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfUri = CursorUtil.getColumnIndexOrThrow(_cursor, "uri");
          final int _cursorIndexOfInvestigation = CursorUtil.getColumnIndexOrThrow(_cursor, "investigation");
          final int _cursorIndexOfCreation = CursorUtil.getColumnIndexOrThrow(_cursor, "creation");
          final int _cursorIndexOfEditedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "editedAt");
          final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
          final int _cursorIndexOfInsertedOnServer = CursorUtil.getColumnIndexOrThrow(_cursor, "insertedOnServer");
          final int _cursorIndexOfUpdatedOnServer = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedOnServer");
          final int _cursorIndexOfHidden = CursorUtil.getColumnIndexOrThrow(_cursor, "hidden");
          final int _cursorIndexOfRevisionIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "revisionIdentifier");
          final int _cursorIndexOfCreatorAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "creatorAvatar");
          final int _cursorIndexOfCreatorIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "creatorIdentifier");
          final int _cursorIndexOfCreatorNames = CursorUtil.getColumnIndexOrThrow(_cursor, "creatorNames");
          final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isDeleted");
          final int _cursorIndexOfLocalArchiveStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "localArchiveStatus");
          final int _cursorIndexOfLocalUri = CursorUtil.getColumnIndexOrThrow(_cursor, "localUri");
          final int _cursorIndexOfLockedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "lockedAt");
          // An empty result still produces an empty list, and that list is posted to observers
          // like any other result.
          final List<CaseItem> _result = new ArrayList<CaseItem>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final CaseItem _item;
            final String _tmpUri;
            if (_cursor.isNull(_cursorIndexOfUri)) {
              _tmpUri = null;
            } else {
              _tmpUri = _cursor.getString(_cursorIndexOfUri);
            }
            final String _tmpInvestigation;
            if (_cursor.isNull(_cursorIndexOfInvestigation)) {
              _tmpInvestigation = null;
            } else {
              _tmpInvestigation = _cursor.getString(_cursorIndexOfInvestigation);
            }
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfCreation)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfCreation);
            }
            final Date _tmpCreation;
            _tmpCreation = __databaseTypeConverter.toDate(_tmp);
            final long _tmpEditedAt;
            _tmpEditedAt = _cursor.getLong(_cursorIndexOfEditedAt);
            final String _tmpLabel;
            if (_cursor.isNull(_cursorIndexOfLabel)) {
              _tmpLabel = null;
            } else {
              _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
            }
            final boolean _tmpInsertedOnServer;
            _tmpInsertedOnServer = _cursor.getInt(_cursorIndexOfInsertedOnServer) != 0;
            final boolean _tmpUpdatedOnServer;
            _tmpUpdatedOnServer = _cursor.getInt(_cursorIndexOfUpdatedOnServer) != 0;
            final boolean _tmpHidden;
            _tmpHidden = _cursor.getInt(_cursorIndexOfHidden) != 0;
            final String _tmpRevisionIdentifier;
            if (_cursor.isNull(_cursorIndexOfRevisionIdentifier)) {
              _tmpRevisionIdentifier = null;
            } else {
              _tmpRevisionIdentifier = _cursor.getString(_cursorIndexOfRevisionIdentifier);
            }
            final String _tmpCreatorAvatar;
            if (_cursor.isNull(_cursorIndexOfCreatorAvatar)) {
              _tmpCreatorAvatar = null;
            } else {
              _tmpCreatorAvatar = _cursor.getString(_cursorIndexOfCreatorAvatar);
            }
            final String _tmpCreatorIdentifier;
            if (_cursor.isNull(_cursorIndexOfCreatorIdentifier)) {
              _tmpCreatorIdentifier = null;
            } else {
              _tmpCreatorIdentifier = _cursor.getString(_cursorIndexOfCreatorIdentifier);
            }
            final String _tmpCreatorNames;
            if (_cursor.isNull(_cursorIndexOfCreatorNames)) {
              _tmpCreatorNames = null;
            } else {
              _tmpCreatorNames = _cursor.getString(_cursorIndexOfCreatorNames);
            }
            final boolean _tmpIsDeleted;
            _tmpIsDeleted = _cursor.getInt(_cursorIndexOfIsDeleted) != 0;
            final String _tmpLocalArchiveStatus;
            if (_cursor.isNull(_cursorIndexOfLocalArchiveStatus)) {
              _tmpLocalArchiveStatus = null;
            } else {
              _tmpLocalArchiveStatus = _cursor.getString(_cursorIndexOfLocalArchiveStatus);
            }
            final String _tmpLocalUri;
            if (_cursor.isNull(_cursorIndexOfLocalUri)) {
              _tmpLocalUri = null;
            } else {
              _tmpLocalUri = _cursor.getString(_cursorIndexOfLocalUri);
            }
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfLockedAt)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfLockedAt);
            }
            final Date _tmpLockedAt;
            _tmpLockedAt = __databaseTypeConverter.toDate(_tmp_1);
            _item = new CaseItem(_tmpUri,_tmpInvestigation,_tmpCreation,_tmpEditedAt,_tmpLabel,_tmpInsertedOnServer,_tmpUpdatedOnServer,_tmpHidden,_tmpRevisionIdentifier,_tmpCreatorAvatar,_tmpCreatorIdentifier,_tmpCreatorNames,_tmpIsDeleted,_tmpLocalArchiveStatus,_tmpLocalUri,_tmpLockedAt);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // As in the response LiveData, the pooled statement is given back only when this callable is
      // finalized.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Returns every case whose localArchiveStatus is 'LOCAL_ARCHIVED' and that is not soft-deleted,
  // across all investigations. There is no ORDER BY, so the order of the list is whatever SQLite
  // produces and must not be relied on.
  @Override
  public List<CaseItem> getLocalArchivedCases() {
    final String _sql = "SELECT * FROM `CaseItem` WHERE localArchiveStatus = 'LOCAL_ARCHIVED' AND isDeleted = 0";
    // Acquired with zero arguments since the SQL has no placeholders; the statement is still
    // pooled and released in finally.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUri = CursorUtil.getColumnIndexOrThrow(_cursor, "uri");
      final int _cursorIndexOfInvestigation = CursorUtil.getColumnIndexOrThrow(_cursor, "investigation");
      final int _cursorIndexOfCreation = CursorUtil.getColumnIndexOrThrow(_cursor, "creation");
      final int _cursorIndexOfEditedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "editedAt");
      final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
      final int _cursorIndexOfInsertedOnServer = CursorUtil.getColumnIndexOrThrow(_cursor, "insertedOnServer");
      final int _cursorIndexOfUpdatedOnServer = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedOnServer");
      final int _cursorIndexOfHidden = CursorUtil.getColumnIndexOrThrow(_cursor, "hidden");
      final int _cursorIndexOfRevisionIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "revisionIdentifier");
      final int _cursorIndexOfCreatorAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "creatorAvatar");
      final int _cursorIndexOfCreatorIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "creatorIdentifier");
      final int _cursorIndexOfCreatorNames = CursorUtil.getColumnIndexOrThrow(_cursor, "creatorNames");
      final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isDeleted");
      final int _cursorIndexOfLocalArchiveStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "localArchiveStatus");
      final int _cursorIndexOfLocalUri = CursorUtil.getColumnIndexOrThrow(_cursor, "localUri");
      final int _cursorIndexOfLockedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "lockedAt");
      final List<CaseItem> _result = new ArrayList<CaseItem>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final CaseItem _item;
        final String _tmpUri;
        if (_cursor.isNull(_cursorIndexOfUri)) {
          _tmpUri = null;
        } else {
          _tmpUri = _cursor.getString(_cursorIndexOfUri);
        }
        final String _tmpInvestigation;
        if (_cursor.isNull(_cursorIndexOfInvestigation)) {
          _tmpInvestigation = null;
        } else {
          _tmpInvestigation = _cursor.getString(_cursorIndexOfInvestigation);
        }
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfCreation)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfCreation);
        }
        final Date _tmpCreation;
        _tmpCreation = __databaseTypeConverter.toDate(_tmp);
        final long _tmpEditedAt;
        _tmpEditedAt = _cursor.getLong(_cursorIndexOfEditedAt);
        final String _tmpLabel;
        if (_cursor.isNull(_cursorIndexOfLabel)) {
          _tmpLabel = null;
        } else {
          _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
        }
        final boolean _tmpInsertedOnServer;
        _tmpInsertedOnServer = _cursor.getInt(_cursorIndexOfInsertedOnServer) != 0;
        final boolean _tmpUpdatedOnServer;
        _tmpUpdatedOnServer = _cursor.getInt(_cursorIndexOfUpdatedOnServer) != 0;
        final boolean _tmpHidden;
        _tmpHidden = _cursor.getInt(_cursorIndexOfHidden) != 0;
        final String _tmpRevisionIdentifier;
        if (_cursor.isNull(_cursorIndexOfRevisionIdentifier)) {
          _tmpRevisionIdentifier = null;
        } else {
          _tmpRevisionIdentifier = _cursor.getString(_cursorIndexOfRevisionIdentifier);
        }
        final String _tmpCreatorAvatar;
        if (_cursor.isNull(_cursorIndexOfCreatorAvatar)) {
          _tmpCreatorAvatar = null;
        } else {
          _tmpCreatorAvatar = _cursor.getString(_cursorIndexOfCreatorAvatar);
        }
        final String _tmpCreatorIdentifier;
        if (_cursor.isNull(_cursorIndexOfCreatorIdentifier)) {
          _tmpCreatorIdentifier = null;
        } else {
          _tmpCreatorIdentifier = _cursor.getString(_cursorIndexOfCreatorIdentifier);
        }
        final String _tmpCreatorNames;
        if (_cursor.isNull(_cursorIndexOfCreatorNames)) {
          _tmpCreatorNames = null;
        } else {
          _tmpCreatorNames = _cursor.getString(_cursorIndexOfCreatorNames);
        }
        final boolean _tmpIsDeleted;
        _tmpIsDeleted = _cursor.getInt(_cursorIndexOfIsDeleted) != 0;
        final String _tmpLocalArchiveStatus;
        if (_cursor.isNull(_cursorIndexOfLocalArchiveStatus)) {
          _tmpLocalArchiveStatus = null;
        } else {
          _tmpLocalArchiveStatus = _cursor.getString(_cursorIndexOfLocalArchiveStatus);
        }
        final String _tmpLocalUri;
        if (_cursor.isNull(_cursorIndexOfLocalUri)) {
          _tmpLocalUri = null;
        } else {
          _tmpLocalUri = _cursor.getString(_cursorIndexOfLocalUri);
        }
        final Long _tmp_1;
        if (_cursor.isNull(_cursorIndexOfLockedAt)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getLong(_cursorIndexOfLockedAt);
        }
        final Date _tmpLockedAt;
        _tmpLockedAt = __databaseTypeConverter.toDate(_tmp_1);
        _item = new CaseItem(_tmpUri,_tmpInvestigation,_tmpCreation,_tmpEditedAt,_tmpLabel,_tmpInsertedOnServer,_tmpUpdatedOnServer,_tmpHidden,_tmpRevisionIdentifier,_tmpCreatorAvatar,_tmpCreatorIdentifier,_tmpCreatorNames,_tmpIsDeleted,_tmpLocalArchiveStatus,_tmpLocalUri,_tmpLockedAt);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Mirror of getLocalArchivedCases for the 'LOCAL_ACTIVATED' status: same columns, same isDeleted
  // = 0 filter, no investigation filter and no ordering. The hidden flag is not consulted, so an
  // activated case is returned whatever its hidden value.
  @Override
  public List<CaseItem> getLocalActivatedCases() {
    final String _sql = "SELECT * FROM `CaseItem` WHERE localArchiveStatus = 'LOCAL_ACTIVATED' AND isDeleted = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUri = CursorUtil.getColumnIndexOrThrow(_cursor, "uri");
      final int _cursorIndexOfInvestigation = CursorUtil.getColumnIndexOrThrow(_cursor, "investigation");
      final int _cursorIndexOfCreation = CursorUtil.getColumnIndexOrThrow(_cursor, "creation");
      final int _cursorIndexOfEditedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "editedAt");
      final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
      final int _cursorIndexOfInsertedOnServer = CursorUtil.getColumnIndexOrThrow(_cursor, "insertedOnServer");
      final int _cursorIndexOfUpdatedOnServer = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedOnServer");
      final int _cursorIndexOfHidden = CursorUtil.getColumnIndexOrThrow(_cursor, "hidden");
      final int _cursorIndexOfRevisionIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "revisionIdentifier");
      final int _cursorIndexOfCreatorAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "creatorAvatar");
      final int _cursorIndexOfCreatorIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "creatorIdentifier");
      final int _cursorIndexOfCreatorNames = CursorUtil.getColumnIndexOrThrow(_cursor, "creatorNames");
      final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isDeleted");
      final int _cursorIndexOfLocalArchiveStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "localArchiveStatus");
      final int _cursorIndexOfLocalUri = CursorUtil.getColumnIndexOrThrow(_cursor, "localUri");
      final int _cursorIndexOfLockedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "lockedAt");
      final List<CaseItem> _result = new ArrayList<CaseItem>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final CaseItem _item;
        final String _tmpUri;
        if (_cursor.isNull(_cursorIndexOfUri)) {
          _tmpUri = null;
        } else {
          _tmpUri = _cursor.getString(_cursorIndexOfUri);
        }
        final String _tmpInvestigation;
        if (_cursor.isNull(_cursorIndexOfInvestigation)) {
          _tmpInvestigation = null;
        } else {
          _tmpInvestigation = _cursor.getString(_cursorIndexOfInvestigation);
        }
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfCreation)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfCreation);
        }
        final Date _tmpCreation;
        _tmpCreation = __databaseTypeConverter.toDate(_tmp);
        final long _tmpEditedAt;
        _tmpEditedAt = _cursor.getLong(_cursorIndexOfEditedAt);
        final String _tmpLabel;
        if (_cursor.isNull(_cursorIndexOfLabel)) {
          _tmpLabel = null;
        } else {
          _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
        }
        final boolean _tmpInsertedOnServer;
        _tmpInsertedOnServer = _cursor.getInt(_cursorIndexOfInsertedOnServer) != 0;
        final boolean _tmpUpdatedOnServer;
        _tmpUpdatedOnServer = _cursor.getInt(_cursorIndexOfUpdatedOnServer) != 0;
        final boolean _tmpHidden;
        _tmpHidden = _cursor.getInt(_cursorIndexOfHidden) != 0;
        final String _tmpRevisionIdentifier;
        if (_cursor.isNull(_cursorIndexOfRevisionIdentifier)) {
          _tmpRevisionIdentifier = null;
        } else {
          _tmpRevisionIdentifier = _cursor.getString(_cursorIndexOfRevisionIdentifier);
        }
        final String _tmpCreatorAvatar;
        if (_cursor.isNull(_cursorIndexOfCreatorAvatar)) {
          _tmpCreatorAvatar = null;
        } else {
          _tmpCreatorAvatar = _cursor.getString(_cursorIndexOfCreatorAvatar);
        }
        final String _tmpCreatorIdentifier;
        if (_cursor.isNull(_cursorIndexOfCreatorIdentifier)) {
          _tmpCreatorIdentifier = null;
        } else {
          _tmpCreatorIdentifier = _cursor.getString(_cursorIndexOfCreatorIdentifier);
        }
        final String _tmpCreatorNames;
        if (_cursor.isNull(_cursorIndexOfCreatorNames)) {
          _tmpCreatorNames = null;
        } else {
          _tmpCreatorNames = _cursor.getString(_cursorIndexOfCreatorNames);
        }
        final boolean _tmpIsDeleted;
        _tmpIsDeleted = _cursor.getInt(_cursorIndexOfIsDeleted) != 0;
        final String _tmpLocalArchiveStatus;
        if (_cursor.isNull(_cursorIndexOfLocalArchiveStatus)) {
          _tmpLocalArchiveStatus = null;
        } else {
          _tmpLocalArchiveStatus = _cursor.getString(_cursorIndexOfLocalArchiveStatus);
        }
        final String _tmpLocalUri;
        if (_cursor.isNull(_cursorIndexOfLocalUri)) {
          _tmpLocalUri = null;
        } else {
          _tmpLocalUri = _cursor.getString(_cursorIndexOfLocalUri);
        }
        final Long _tmp_1;
        if (_cursor.isNull(_cursorIndexOfLockedAt)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getLong(_cursorIndexOfLockedAt);
        }
        final Date _tmpLockedAt;
        _tmpLockedAt = __databaseTypeConverter.toDate(_tmp_1);
        _item = new CaseItem(_tmpUri,_tmpInvestigation,_tmpCreation,_tmpEditedAt,_tmpLabel,_tmpInsertedOnServer,_tmpUpdatedOnServer,_tmpHidden,_tmpRevisionIdentifier,_tmpCreatorAvatar,_tmpCreatorIdentifier,_tmpCreatorNames,_tmpIsDeleted,_tmpLocalArchiveStatus,_tmpLocalUri,_tmpLockedAt);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns every soft-deleted case regardless of investigation, hidden flag or
  // localArchiveStatus. These are the rows marked by changeCaseDeleteFlag, still present until
  // deleteCases removes them.
  @Override
  public List<CaseItem> getSoftDeletedCases() {
    final String _sql = "SELECT * FROM `CaseItem` WHERE isDeleted = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUri = CursorUtil.getColumnIndexOrThrow(_cursor, "uri");
      final int _cursorIndexOfInvestigation = CursorUtil.getColumnIndexOrThrow(_cursor, "investigation");
      final int _cursorIndexOfCreation = CursorUtil.getColumnIndexOrThrow(_cursor, "creation");
      final int _cursorIndexOfEditedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "editedAt");
      final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
      final int _cursorIndexOfInsertedOnServer = CursorUtil.getColumnIndexOrThrow(_cursor, "insertedOnServer");
      final int _cursorIndexOfUpdatedOnServer = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedOnServer");
      final int _cursorIndexOfHidden = CursorUtil.getColumnIndexOrThrow(_cursor, "hidden");
      final int _cursorIndexOfRevisionIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "revisionIdentifier");
      final int _cursorIndexOfCreatorAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "creatorAvatar");
      final int _cursorIndexOfCreatorIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "creatorIdentifier");
      final int _cursorIndexOfCreatorNames = CursorUtil.getColumnIndexOrThrow(_cursor, "creatorNames");
      final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isDeleted");
      final int _cursorIndexOfLocalArchiveStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "localArchiveStatus");
      final int _cursorIndexOfLocalUri = CursorUtil.getColumnIndexOrThrow(_cursor, "localUri");
      final int _cursorIndexOfLockedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "lockedAt");
      final List<CaseItem> _result = new ArrayList<CaseItem>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final CaseItem _item;
        final String _tmpUri;
        if (_cursor.isNull(_cursorIndexOfUri)) {
          _tmpUri = null;
        } else {
          _tmpUri = _cursor.getString(_cursorIndexOfUri);
        }
        final String _tmpInvestigation;
        if (_cursor.isNull(_cursorIndexOfInvestigation)) {
          _tmpInvestigation = null;
        } else {
          _tmpInvestigation = _cursor.getString(_cursorIndexOfInvestigation);
        }
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfCreation)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfCreation);
        }
        final Date _tmpCreation;
        _tmpCreation = __databaseTypeConverter.toDate(_tmp);
        final long _tmpEditedAt;
        _tmpEditedAt = _cursor.getLong(_cursorIndexOfEditedAt);
        final String _tmpLabel;
        if (_cursor.isNull(_cursorIndexOfLabel)) {
          _tmpLabel = null;
        } else {
          _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
        }
        final boolean _tmpInsertedOnServer;
        _tmpInsertedOnServer = _cursor.getInt(_cursorIndexOfInsertedOnServer) != 0;
        final boolean _tmpUpdatedOnServer;
        _tmpUpdatedOnServer = _cursor.getInt(_cursorIndexOfUpdatedOnServer) != 0;
        final boolean _tmpHidden;
        _tmpHidden = _cursor.getInt(_cursorIndexOfHidden) != 0;
        final String _tmpRevisionIdentifier;
        if (_cursor.isNull(_cursorIndexOfRevisionIdentifier)) {
          _tmpRevisionIdentifier = null;
        } else {
          _tmpRevisionIdentifier = _cursor.getString(_cursorIndexOfRevisionIdentifier);
        }
        final String _tmpCreatorAvatar;
        if (_cursor.isNull(_cursorIndexOfCreatorAvatar)) {
          _tmpCreatorAvatar = null;
        } else {
          _tmpCreatorAvatar = _cursor.getString(_cursorIndexOfCreatorAvatar);
        }
        final String _tmpCreatorIdentifier;
        if (_cursor.isNull(_cursorIndexOfCreatorIdentifier)) {
          _tmpCreatorIdentifier = null;
        } else {
          _tmpCreatorIdentifier = _cursor.getString(_cursorIndexOfCreatorIdentifier);
        }
        final String _tmpCreatorNames;
        if (_cursor.isNull(_cursorIndexOfCreatorNames)) {
          _tmpCreatorNames = null;
        } else {
          _tmpCreatorNames = _cursor.getString(_cursorIndexOfCreatorNames);
        }
        final boolean _tmpIsDeleted;
        // isDeleted always reads as true here, since the WHERE clause keeps only rows with
        // isDeleted = 1.
        _tmpIsDeleted = _cursor.getInt(_cursorIndexOfIsDeleted) != 0;
        final String _tmpLocalArchiveStatus;
        if (_cursor.isNull(_cursorIndexOfLocalArchiveStatus)) {
          _tmpLocalArchiveStatus = null;
        } else {
          _tmpLocalArchiveStatus = _cursor.getString(_cursorIndexOfLocalArchiveStatus);
        }
        final String _tmpLocalUri;
        if (_cursor.isNull(_cursorIndexOfLocalUri)) {
          _tmpLocalUri = null;
        } else {
          _tmpLocalUri = _cursor.getString(_cursorIndexOfLocalUri);
        }
        final Long _tmp_1;
        if (_cursor.isNull(_cursorIndexOfLockedAt)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getLong(_cursorIndexOfLockedAt);
        }
        final Date _tmpLockedAt;
        _tmpLockedAt = __databaseTypeConverter.toDate(_tmp_1);
        _item = new CaseItem(_tmpUri,_tmpInvestigation,_tmpCreation,_tmpEditedAt,_tmpLabel,_tmpInsertedOnServer,_tmpUpdatedOnServer,_tmpHidden,_tmpRevisionIdentifier,_tmpCreatorAvatar,_tmpCreatorIdentifier,_tmpCreatorNames,_tmpIsDeleted,_tmpLocalArchiveStatus,_tmpLocalUri,_tmpLockedAt);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns every Response row with isDeleted = 1, whatever its status or case, mapped into full
  // Response objects including the items and reasons maps. changeResponseDeleteFlag and
  // changeCaseResponseDeleteFlag set that flag, and deleteResponses or deleteCaseResponses remove
  // the rows.
  @Override
  public List<Response> getSoftDeletedResponses() {
    final String _sql = "SELECT * FROM Response WHERE isDeleted = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Twenty-two columns are looked up by name, one per Response constructor argument. A missing
      // column throws before any row is read, so even an empty table makes the call fail if the
      // schema lacks one of these names.
      final int _cursorIndexOfIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "identifier");
      final int _cursorIndexOfInvestigation = CursorUtil.getColumnIndexOrThrow(_cursor, "investigation");
      final int _cursorIndexOfUri = CursorUtil.getColumnIndexOrThrow(_cursor, "uri");
      final int _cursorIndexOfB64Identifier = CursorUtil.getColumnIndexOrThrow(_cursor, "b64Identifier");
      final int _cursorIndexOfCaseIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "caseIdentifier");
      final int _cursorIndexOfCreation = CursorUtil.getColumnIndexOrThrow(_cursor, "creation");
      final int _cursorIndexOfSurvey = CursorUtil.getColumnIndexOrThrow(_cursor, "survey");
      final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
      final int _cursorIndexOfResponder = CursorUtil.getColumnIndexOrThrow(_cursor, "responder");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfItems = CursorUtil.getColumnIndexOrThrow(_cursor, "items");
      final int _cursorIndexOfReasons = CursorUtil.getColumnIndexOrThrow(_cursor, "reasons");
      final int _cursorIndexOfRevisionDate = CursorUtil.getColumnIndexOrThrow(_cursor, "revisionDate");
      final int _cursorIndexOfRevisionUNIX = CursorUtil.getColumnIndexOrThrow(_cursor, "revisionUNIX");
      final int _cursorIndexOfRevisionIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "revisionIdentifier");
      final int _cursorIndexOfInsertedOnServer = CursorUtil.getColumnIndexOrThrow(_cursor, "insertedOnServer");
      final int _cursorIndexOfUpdatedOnServer = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedOnServer");
      final int _cursorIndexOfLocalIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "localIdentifier");
      final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isDeleted");
      final int _cursorIndexOfLocalArchiveStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "localArchiveStatus");
      final int _cursorIndexOfLockedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "lockedAt");
      final List<Response> _result = new ArrayList<Response>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Response _item;
        final String _tmpIdentifier;
        if (_cursor.isNull(_cursorIndexOfIdentifier)) {
          _tmpIdentifier = null;
        } else {
          _tmpIdentifier = _cursor.getString(_cursorIndexOfIdentifier);
        }
        final String _tmpInvestigation;
        if (_cursor.isNull(_cursorIndexOfInvestigation)) {
          _tmpInvestigation = null;
        } else {
          _tmpInvestigation = _cursor.getString(_cursorIndexOfInvestigation);
        }
        final String _tmpUri;
        if (_cursor.isNull(_cursorIndexOfUri)) {
          _tmpUri = null;
        } else {
          _tmpUri = _cursor.getString(_cursorIndexOfUri);
        }
        final String _tmpB64Identifier;
        if (_cursor.isNull(_cursorIndexOfB64Identifier)) {
          _tmpB64Identifier = null;
        } else {
          _tmpB64Identifier = _cursor.getString(_cursorIndexOfB64Identifier);
        }
        final String _tmpCaseIdentifier;
        if (_cursor.isNull(_cursorIndexOfCaseIdentifier)) {
          _tmpCaseIdentifier = null;
        } else {
          _tmpCaseIdentifier = _cursor.getString(_cursorIndexOfCaseIdentifier);
        }
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfCreation)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfCreation);
        }
        final Date _tmpCreation;
        _tmpCreation = __databaseTypeConverter.toDate(_tmp);
        final String _tmpSurvey;
        if (_cursor.isNull(_cursorIndexOfSurvey)) {
          _tmpSurvey = null;
        } else {
          _tmpSurvey = _cursor.getString(_cursorIndexOfSurvey);
        }
        final String _tmpAvatar;
        if (_cursor.isNull(_cursorIndexOfAvatar)) {
          _tmpAvatar = null;
        } else {
          _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
        }
        final String _tmpResponder;
        if (_cursor.isNull(_cursorIndexOfResponder)) {
          _tmpResponder = null;
        } else {
          _tmpResponder = _cursor.getString(_cursorIndexOfResponder);
        }
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final String _tmpStatus;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmpStatus = null;
        } else {
          _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        }
        // items is stored as one text value. The raw string, or null for a NULL column, is handed
        // to the converter, which rebuilds the HashMap; what it returns for null or malformed text
        // is decided there, not here.
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfItems)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfItems);
        }
        final HashMap<String, String> _tmpItems;
        _tmpItems = __databaseTypeConverter.fromStringHashMapString(_tmp_1);
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfReasons)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfReasons);
        }
        final HashMap<String, String> _tmpReasons;
        // reasons is rebuilt by the same converter call as items, but from its own column, so the
        // two maps are read independently of each other.
        _tmpReasons = __databaseTypeConverter.fromStringHashMapString(_tmp_2);
        // revisionDate is a primitive long with no NULL check, so a NULL becomes 0, while
        // revisionUNIX below stays text.
        final long _tmpRevisionDate;
        _tmpRevisionDate = _cursor.getLong(_cursorIndexOfRevisionDate);
        final String _tmpRevisionUNIX;
        if (_cursor.isNull(_cursorIndexOfRevisionUNIX)) {
          _tmpRevisionUNIX = null;
        } else {
          _tmpRevisionUNIX = _cursor.getString(_cursorIndexOfRevisionUNIX);
        }
        final String _tmpRevisionIdentifier;
        if (_cursor.isNull(_cursorIndexOfRevisionIdentifier)) {
          _tmpRevisionIdentifier = null;
        } else {
          _tmpRevisionIdentifier = _cursor.getString(_cursorIndexOfRevisionIdentifier);
        }
        // The int is read into its own temporary before the comparison; the result equals the
        // inline getInt(...) != 0 used in the case reads.
        final boolean _tmpInsertedOnServer;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfInsertedOnServer);
        _tmpInsertedOnServer = _tmp_3 != 0;
        final boolean _tmpUpdatedOnServer;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfUpdatedOnServer);
        _tmpUpdatedOnServer = _tmp_4 != 0;
        final String _tmpLocalIdentifier;
        if (_cursor.isNull(_cursorIndexOfLocalIdentifier)) {
          _tmpLocalIdentifier = null;
        } else {
          _tmpLocalIdentifier = _cursor.getString(_cursorIndexOfLocalIdentifier);
        }
        final boolean _tmpIsDeleted;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfIsDeleted);
        _tmpIsDeleted = _tmp_5 != 0;
        final String _tmpLocalArchiveStatus;
        if (_cursor.isNull(_cursorIndexOfLocalArchiveStatus)) {
          _tmpLocalArchiveStatus = null;
        } else {
          _tmpLocalArchiveStatus = _cursor.getString(_cursorIndexOfLocalArchiveStatus);
        }
        final Long _tmp_6;
        if (_cursor.isNull(_cursorIndexOfLockedAt)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getLong(_cursorIndexOfLockedAt);
        }
        final Date _tmpLockedAt;
        _tmpLockedAt = __databaseTypeConverter.toDate(_tmp_6);
        // Argument order matches the lookups above one for one, from identifier to lockedAt, and
        // the other Response reads in this class use the same order.
        _item = new Response(_tmpIdentifier,_tmpInvestigation,_tmpUri,_tmpB64Identifier,_tmpCaseIdentifier,_tmpCreation,_tmpSurvey,_tmpAvatar,_tmpResponder,_tmpName,_tmpStatus,_tmpItems,_tmpReasons,_tmpRevisionDate,_tmpRevisionUNIX,_tmpRevisionIdentifier,_tmpInsertedOnServer,_tmpUpdatedOnServer,_tmpLocalIdentifier,_tmpIsDeleted,_tmpLocalArchiveStatus,_tmpLockedAt);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Responses marked 'LOCAL_ARCHIVED' and not soft-deleted, from all investigations and in no
  // guaranteed order. The status column is not checked, so a response appears here whatever its
  // status value.
  @Override
  public List<Response> getLocalArchivedResponse() {
    final String _sql = "SELECT * FROM Response WHERE localArchiveStatus = 'LOCAL_ARCHIVED' AND isDeleted = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "identifier");
      final int _cursorIndexOfInvestigation = CursorUtil.getColumnIndexOrThrow(_cursor, "investigation");
      final int _cursorIndexOfUri = CursorUtil.getColumnIndexOrThrow(_cursor, "uri");
      final int _cursorIndexOfB64Identifier = CursorUtil.getColumnIndexOrThrow(_cursor, "b64Identifier");
      final int _cursorIndexOfCaseIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "caseIdentifier");
      final int _cursorIndexOfCreation = CursorUtil.getColumnIndexOrThrow(_cursor, "creation");
      final int _cursorIndexOfSurvey = CursorUtil.getColumnIndexOrThrow(_cursor, "survey");
      final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
      final int _cursorIndexOfResponder = CursorUtil.getColumnIndexOrThrow(_cursor, "responder");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfItems = CursorUtil.getColumnIndexOrThrow(_cursor, "items");
      final int _cursorIndexOfReasons = CursorUtil.getColumnIndexOrThrow(_cursor, "reasons");
      final int _cursorIndexOfRevisionDate = CursorUtil.getColumnIndexOrThrow(_cursor, "revisionDate");
      final int _cursorIndexOfRevisionUNIX = CursorUtil.getColumnIndexOrThrow(_cursor, "revisionUNIX");
      final int _cursorIndexOfRevisionIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "revisionIdentifier");
      final int _cursorIndexOfInsertedOnServer = CursorUtil.getColumnIndexOrThrow(_cursor, "insertedOnServer");
      final int _cursorIndexOfUpdatedOnServer = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedOnServer");
      final int _cursorIndexOfLocalIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "localIdentifier");
      final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isDeleted");
      final int _cursorIndexOfLocalArchiveStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "localArchiveStatus");
      final int _cursorIndexOfLockedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "lockedAt");
      final List<Response> _result = new ArrayList<Response>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Response _item;
        final String _tmpIdentifier;
        if (_cursor.isNull(_cursorIndexOfIdentifier)) {
          _tmpIdentifier = null;
        } else {
          _tmpIdentifier = _cursor.getString(_cursorIndexOfIdentifier);
        }
        final String _tmpInvestigation;
        if (_cursor.isNull(_cursorIndexOfInvestigation)) {
          _tmpInvestigation = null;
        } else {
          _tmpInvestigation = _cursor.getString(_cursorIndexOfInvestigation);
        }
        final String _tmpUri;
        if (_cursor.isNull(_cursorIndexOfUri)) {
          _tmpUri = null;
        } else {
          _tmpUri = _cursor.getString(_cursorIndexOfUri);
        }
        final String _tmpB64Identifier;
        if (_cursor.isNull(_cursorIndexOfB64Identifier)) {
          _tmpB64Identifier = null;
        } else {
          _tmpB64Identifier = _cursor.getString(_cursorIndexOfB64Identifier);
        }
        final String _tmpCaseIdentifier;
        if (_cursor.isNull(_cursorIndexOfCaseIdentifier)) {
          _tmpCaseIdentifier = null;
        } else {
          _tmpCaseIdentifier = _cursor.getString(_cursorIndexOfCaseIdentifier);
        }
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfCreation)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfCreation);
        }
        final Date _tmpCreation;
        _tmpCreation = __databaseTypeConverter.toDate(_tmp);
        final String _tmpSurvey;
        if (_cursor.isNull(_cursorIndexOfSurvey)) {
          _tmpSurvey = null;
        } else {
          _tmpSurvey = _cursor.getString(_cursorIndexOfSurvey);
        }
        final String _tmpAvatar;
        if (_cursor.isNull(_cursorIndexOfAvatar)) {
          _tmpAvatar = null;
        } else {
          _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
        }
        final String _tmpResponder;
        if (_cursor.isNull(_cursorIndexOfResponder)) {
          _tmpResponder = null;
        } else {
          _tmpResponder = _cursor.getString(_cursorIndexOfResponder);
        }
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final String _tmpStatus;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmpStatus = null;
        } else {
          _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        }
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfItems)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfItems);
        }
        final HashMap<String, String> _tmpItems;
        _tmpItems = __databaseTypeConverter.fromStringHashMapString(_tmp_1);
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfReasons)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfReasons);
        }
        final HashMap<String, String> _tmpReasons;
        _tmpReasons = __databaseTypeConverter.fromStringHashMapString(_tmp_2);
        final long _tmpRevisionDate;
        _tmpRevisionDate = _cursor.getLong(_cursorIndexOfRevisionDate);
        final String _tmpRevisionUNIX;
        if (_cursor.isNull(_cursorIndexOfRevisionUNIX)) {
          _tmpRevisionUNIX = null;
        } else {
          _tmpRevisionUNIX = _cursor.getString(_cursorIndexOfRevisionUNIX);
        }
        final String _tmpRevisionIdentifier;
        if (_cursor.isNull(_cursorIndexOfRevisionIdentifier)) {
          _tmpRevisionIdentifier = null;
        } else {
          _tmpRevisionIdentifier = _cursor.getString(_cursorIndexOfRevisionIdentifier);
        }
        final boolean _tmpInsertedOnServer;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfInsertedOnServer);
        _tmpInsertedOnServer = _tmp_3 != 0;
        final boolean _tmpUpdatedOnServer;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfUpdatedOnServer);
        _tmpUpdatedOnServer = _tmp_4 != 0;
        final String _tmpLocalIdentifier;
        if (_cursor.isNull(_cursorIndexOfLocalIdentifier)) {
          _tmpLocalIdentifier = null;
        } else {
          _tmpLocalIdentifier = _cursor.getString(_cursorIndexOfLocalIdentifier);
        }
        final boolean _tmpIsDeleted;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfIsDeleted);
        _tmpIsDeleted = _tmp_5 != 0;
        final String _tmpLocalArchiveStatus;
        if (_cursor.isNull(_cursorIndexOfLocalArchiveStatus)) {
          _tmpLocalArchiveStatus = null;
        } else {
          _tmpLocalArchiveStatus = _cursor.getString(_cursorIndexOfLocalArchiveStatus);
        }
        final Long _tmp_6;
        if (_cursor.isNull(_cursorIndexOfLockedAt)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getLong(_cursorIndexOfLockedAt);
        }
        final Date _tmpLockedAt;
        _tmpLockedAt = __databaseTypeConverter.toDate(_tmp_6);
        _item = new Response(_tmpIdentifier,_tmpInvestigation,_tmpUri,_tmpB64Identifier,_tmpCaseIdentifier,_tmpCreation,_tmpSurvey,_tmpAvatar,_tmpResponder,_tmpName,_tmpStatus,_tmpItems,_tmpReasons,_tmpRevisionDate,_tmpRevisionUNIX,_tmpRevisionIdentifier,_tmpInsertedOnServer,_tmpUpdatedOnServer,_tmpLocalIdentifier,_tmpIsDeleted,_tmpLocalArchiveStatus,_tmpLockedAt);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Responses that are marked 'LOCAL_LOCKED' and also carry a non-null lockedAt, excluding
  // soft-deleted ones. Both conditions must hold: a row set to 'LOCAL_LOCKED' with a NULL lockedAt
  // is skipped, as is a row with a lockedAt but a different localArchiveStatus.
  @Override
  public List<Response> getLocalLockedResponses() {
    // IS NOT NULL is used for the lock test because a comparison with NULL using = or <> is never
    // true.
    final String _sql = "SELECT * FROM Response WHERE lockedAt IS NOT NULL AND localArchiveStatus = 'LOCAL_LOCKED' AND isDeleted = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "identifier");
      final int _cursorIndexOfInvestigation = CursorUtil.getColumnIndexOrThrow(_cursor, "investigation");
      final int _cursorIndexOfUri = CursorUtil.getColumnIndexOrThrow(_cursor, "uri");
      final int _cursorIndexOfB64Identifier = CursorUtil.getColumnIndexOrThrow(_cursor, "b64Identifier");
      final int _cursorIndexOfCaseIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "caseIdentifier");
      final int _cursorIndexOfCreation = CursorUtil.getColumnIndexOrThrow(_cursor, "creation");
      final int _cursorIndexOfSurvey = CursorUtil.getColumnIndexOrThrow(_cursor, "survey");
      final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
      final int _cursorIndexOfResponder = CursorUtil.getColumnIndexOrThrow(_cursor, "responder");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfItems = CursorUtil.getColumnIndexOrThrow(_cursor, "items");
      final int _cursorIndexOfReasons = CursorUtil.getColumnIndexOrThrow(_cursor, "reasons");
      final int _cursorIndexOfRevisionDate = CursorUtil.getColumnIndexOrThrow(_cursor, "revisionDate");
      final int _cursorIndexOfRevisionUNIX = CursorUtil.getColumnIndexOrThrow(_cursor, "revisionUNIX");
      final int _cursorIndexOfRevisionIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "revisionIdentifier");
      final int _cursorIndexOfInsertedOnServer = CursorUtil.getColumnIndexOrThrow(_cursor, "insertedOnServer");
      final int _cursorIndexOfUpdatedOnServer = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedOnServer");
      final int _cursorIndexOfLocalIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "localIdentifier");
      final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isDeleted");
      final int _cursorIndexOfLocalArchiveStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "localArchiveStatus");
      final int _cursorIndexOfLockedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "lockedAt");
      final List<Response> _result = new ArrayList<Response>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Response _item;
        final String _tmpIdentifier;
        if (_cursor.isNull(_cursorIndexOfIdentifier)) {
          _tmpIdentifier = null;
        } else {
          _tmpIdentifier = _cursor.getString(_cursorIndexOfIdentifier);
        }
        final String _tmpInvestigation;
        if (_cursor.isNull(_cursorIndexOfInvestigation)) {
          _tmpInvestigation = null;
        } else {
          _tmpInvestigation = _cursor.getString(_cursorIndexOfInvestigation);
        }
        final String _tmpUri;
        if (_cursor.isNull(_cursorIndexOfUri)) {
          _tmpUri = null;
        } else {
          _tmpUri = _cursor.getString(_cursorIndexOfUri);
        }
        final String _tmpB64Identifier;
        if (_cursor.isNull(_cursorIndexOfB64Identifier)) {
          _tmpB64Identifier = null;
        } else {
          _tmpB64Identifier = _cursor.getString(_cursorIndexOfB64Identifier);
        }
        final String _tmpCaseIdentifier;
        if (_cursor.isNull(_cursorIndexOfCaseIdentifier)) {
          _tmpCaseIdentifier = null;
        } else {
          _tmpCaseIdentifier = _cursor.getString(_cursorIndexOfCaseIdentifier);
        }
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfCreation)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfCreation);
        }
        final Date _tmpCreation;
        _tmpCreation = __databaseTypeConverter.toDate(_tmp);
        final String _tmpSurvey;
        if (_cursor.isNull(_cursorIndexOfSurvey)) {
          _tmpSurvey = null;
        } else {
          _tmpSurvey = _cursor.getString(_cursorIndexOfSurvey);
        }
        final String _tmpAvatar;
        if (_cursor.isNull(_cursorIndexOfAvatar)) {
          _tmpAvatar = null;
        } else {
          _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
        }
        final String _tmpResponder;
        if (_cursor.isNull(_cursorIndexOfResponder)) {
          _tmpResponder = null;
        } else {
          _tmpResponder = _cursor.getString(_cursorIndexOfResponder);
        }
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final String _tmpStatus;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmpStatus = null;
        } else {
          _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        }
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfItems)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfItems);
        }
        final HashMap<String, String> _tmpItems;
        _tmpItems = __databaseTypeConverter.fromStringHashMapString(_tmp_1);
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfReasons)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfReasons);
        }
        final HashMap<String, String> _tmpReasons;
        _tmpReasons = __databaseTypeConverter.fromStringHashMapString(_tmp_2);
        final long _tmpRevisionDate;
        _tmpRevisionDate = _cursor.getLong(_cursorIndexOfRevisionDate);
        final String _tmpRevisionUNIX;
        if (_cursor.isNull(_cursorIndexOfRevisionUNIX)) {
          _tmpRevisionUNIX = null;
        } else {
          _tmpRevisionUNIX = _cursor.getString(_cursorIndexOfRevisionUNIX);
        }
        final String _tmpRevisionIdentifier;
        if (_cursor.isNull(_cursorIndexOfRevisionIdentifier)) {
          _tmpRevisionIdentifier = null;
        } else {
          _tmpRevisionIdentifier = _cursor.getString(_cursorIndexOfRevisionIdentifier);
        }
        final boolean _tmpInsertedOnServer;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfInsertedOnServer);
        _tmpInsertedOnServer = _tmp_3 != 0;
        final boolean _tmpUpdatedOnServer;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfUpdatedOnServer);
        _tmpUpdatedOnServer = _tmp_4 != 0;
        final String _tmpLocalIdentifier;
        if (_cursor.isNull(_cursorIndexOfLocalIdentifier)) {
          _tmpLocalIdentifier = null;
        } else {
          _tmpLocalIdentifier = _cursor.getString(_cursorIndexOfLocalIdentifier);
        }
        final boolean _tmpIsDeleted;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfIsDeleted);
        _tmpIsDeleted = _tmp_5 != 0;
        final String _tmpLocalArchiveStatus;
        if (_cursor.isNull(_cursorIndexOfLocalArchiveStatus)) {
          _tmpLocalArchiveStatus = null;
        } else {
          _tmpLocalArchiveStatus = _cursor.getString(_cursorIndexOfLocalArchiveStatus);
        }
        final Long _tmp_6;
        if (_cursor.isNull(_cursorIndexOfLockedAt)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getLong(_cursorIndexOfLockedAt);
        }
        final Date _tmpLockedAt;
        // Because the WHERE clause demands lockedAt IS NOT NULL, the converter always receives a
        // non-null Long in this method.
        _tmpLockedAt = __databaseTypeConverter.toDate(_tmp_6);
        _item = new Response(_tmpIdentifier,_tmpInvestigation,_tmpUri,_tmpB64Identifier,_tmpCaseIdentifier,_tmpCreation,_tmpSurvey,_tmpAvatar,_tmpResponder,_tmpName,_tmpStatus,_tmpItems,_tmpReasons,_tmpRevisionDate,_tmpRevisionUNIX,_tmpRevisionIdentifier,_tmpInsertedOnServer,_tmpUpdatedOnServer,_tmpLocalIdentifier,_tmpIsDeleted,_tmpLocalArchiveStatus,_tmpLockedAt);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Opposite of getLocalLockedResponses: only rows marked 'LOCAL_UNLOCKED' whose lockedAt is NULL
  // and that are not soft-deleted. The lock updates below write both columns in one statement, so
  // an unlocking caller must pass a Date that converts to null together with 'LOCAL_UNLOCKED' for
  // the rows to show up here.
  @Override
  public List<Response> getLocalUnLockedResponses() {
    final String _sql = "SELECT * FROM Response WHERE lockedAt IS NULL AND localArchiveStatus = 'LOCAL_UNLOCKED' AND isDeleted = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "identifier");
      final int _cursorIndexOfInvestigation = CursorUtil.getColumnIndexOrThrow(_cursor, "investigation");
      final int _cursorIndexOfUri = CursorUtil.getColumnIndexOrThrow(_cursor, "uri");
      final int _cursorIndexOfB64Identifier = CursorUtil.getColumnIndexOrThrow(_cursor, "b64Identifier");
      final int _cursorIndexOfCaseIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "caseIdentifier");
      final int _cursorIndexOfCreation = CursorUtil.getColumnIndexOrThrow(_cursor, "creation");
      final int _cursorIndexOfSurvey = CursorUtil.getColumnIndexOrThrow(_cursor, "survey");
      final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
      final int _cursorIndexOfResponder = CursorUtil.getColumnIndexOrThrow(_cursor, "responder");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfItems = CursorUtil.getColumnIndexOrThrow(_cursor, "items");
      final int _cursorIndexOfReasons = CursorUtil.getColumnIndexOrThrow(_cursor, "reasons");
      final int _cursorIndexOfRevisionDate = CursorUtil.getColumnIndexOrThrow(_cursor, "revisionDate");
      final int _cursorIndexOfRevisionUNIX = CursorUtil.getColumnIndexOrThrow(_cursor, "revisionUNIX");
      final int _cursorIndexOfRevisionIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "revisionIdentifier");
      final int _cursorIndexOfInsertedOnServer = CursorUtil.getColumnIndexOrThrow(_cursor, "insertedOnServer");
      final int _cursorIndexOfUpdatedOnServer = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedOnServer");
      final int _cursorIndexOfLocalIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "localIdentifier");
      final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isDeleted");
      final int _cursorIndexOfLocalArchiveStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "localArchiveStatus");
      final int _cursorIndexOfLockedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "lockedAt");
      final List<Response> _result = new ArrayList<Response>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Response _item;
        final String _tmpIdentifier;
        if (_cursor.isNull(_cursorIndexOfIdentifier)) {
          _tmpIdentifier = null;
        } else {
          _tmpIdentifier = _cursor.getString(_cursorIndexOfIdentifier);
        }
        final String _tmpInvestigation;
        if (_cursor.isNull(_cursorIndexOfInvestigation)) {
          _tmpInvestigation = null;
        } else {
          _tmpInvestigation = _cursor.getString(_cursorIndexOfInvestigation);
        }
        final String _tmpUri;
        if (_cursor.isNull(_cursorIndexOfUri)) {
          _tmpUri = null;
        } else {
          _tmpUri = _cursor.getString(_cursorIndexOfUri);
        }
        final String _tmpB64Identifier;
        if (_cursor.isNull(_cursorIndexOfB64Identifier)) {
          _tmpB64Identifier = null;
        } else {
          _tmpB64Identifier = _cursor.getString(_cursorIndexOfB64Identifier);
        }
        final String _tmpCaseIdentifier;
        if (_cursor.isNull(_cursorIndexOfCaseIdentifier)) {
          _tmpCaseIdentifier = null;
        } else {
          _tmpCaseIdentifier = _cursor.getString(_cursorIndexOfCaseIdentifier);
        }
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfCreation)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfCreation);
        }
        final Date _tmpCreation;
        _tmpCreation = __databaseTypeConverter.toDate(_tmp);
        final String _tmpSurvey;
        if (_cursor.isNull(_cursorIndexOfSurvey)) {
          _tmpSurvey = null;
        } else {
          _tmpSurvey = _cursor.getString(_cursorIndexOfSurvey);
        }
        final String _tmpAvatar;
        if (_cursor.isNull(_cursorIndexOfAvatar)) {
          _tmpAvatar = null;
        } else {
          _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
        }
        final String _tmpResponder;
        if (_cursor.isNull(_cursorIndexOfResponder)) {
          _tmpResponder = null;
        } else {
          _tmpResponder = _cursor.getString(_cursorIndexOfResponder);
        }
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final String _tmpStatus;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmpStatus = null;
        } else {
          _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        }
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfItems)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfItems);
        }
        final HashMap<String, String> _tmpItems;
        _tmpItems = __databaseTypeConverter.fromStringHashMapString(_tmp_1);
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfReasons)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfReasons);
        }
        final HashMap<String, String> _tmpReasons;
        _tmpReasons = __databaseTypeConverter.fromStringHashMapString(_tmp_2);
        final long _tmpRevisionDate;
        _tmpRevisionDate = _cursor.getLong(_cursorIndexOfRevisionDate);
        final String _tmpRevisionUNIX;
        if (_cursor.isNull(_cursorIndexOfRevisionUNIX)) {
          _tmpRevisionUNIX = null;
        } else {
          _tmpRevisionUNIX = _cursor.getString(_cursorIndexOfRevisionUNIX);
        }
        final String _tmpRevisionIdentifier;
        if (_cursor.isNull(_cursorIndexOfRevisionIdentifier)) {
          _tmpRevisionIdentifier = null;
        } else {
          _tmpRevisionIdentifier = _cursor.getString(_cursorIndexOfRevisionIdentifier);
        }
        final boolean _tmpInsertedOnServer;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfInsertedOnServer);
        _tmpInsertedOnServer = _tmp_3 != 0;
        final boolean _tmpUpdatedOnServer;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfUpdatedOnServer);
        _tmpUpdatedOnServer = _tmp_4 != 0;
        final String _tmpLocalIdentifier;
        if (_cursor.isNull(_cursorIndexOfLocalIdentifier)) {
          _tmpLocalIdentifier = null;
        } else {
          _tmpLocalIdentifier = _cursor.getString(_cursorIndexOfLocalIdentifier);
        }
        final boolean _tmpIsDeleted;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfIsDeleted);
        _tmpIsDeleted = _tmp_5 != 0;
        final String _tmpLocalArchiveStatus;
        if (_cursor.isNull(_cursorIndexOfLocalArchiveStatus)) {
          _tmpLocalArchiveStatus = null;
        } else {
          _tmpLocalArchiveStatus = _cursor.getString(_cursorIndexOfLocalArchiveStatus);
        }
        final Long _tmp_6;
        if (_cursor.isNull(_cursorIndexOfLockedAt)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getLong(_cursorIndexOfLockedAt);
        }
        final Date _tmpLockedAt;
        // With lockedAt IS NULL in the WHERE clause, the converter here is always given null, so
        // every returned Response carries whatever the converter makes from null.
        _tmpLockedAt = __databaseTypeConverter.toDate(_tmp_6);
        _item = new Response(_tmpIdentifier,_tmpInvestigation,_tmpUri,_tmpB64Identifier,_tmpCaseIdentifier,_tmpCreation,_tmpSurvey,_tmpAvatar,_tmpResponder,_tmpName,_tmpStatus,_tmpItems,_tmpReasons,_tmpRevisionDate,_tmpRevisionUNIX,_tmpRevisionIdentifier,_tmpInsertedOnServer,_tmpUpdatedOnServer,_tmpLocalIdentifier,_tmpIsDeleted,_tmpLocalArchiveStatus,_tmpLockedAt);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Case-level counterpart of getLocalLockedResponses: cases marked 'LOCAL_LOCKED' with a non-null
  // lockedAt and isDeleted = 0, across all investigations and unordered.
  @Override
  public List<CaseItem> getLocalLockedCases() {
    final String _sql = "SELECT * FROM CaseItem WHERE lockedAt IS NOT NULL AND localArchiveStatus = 'LOCAL_LOCKED' AND isDeleted = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUri = CursorUtil.getColumnIndexOrThrow(_cursor, "uri");
      final int _cursorIndexOfInvestigation = CursorUtil.getColumnIndexOrThrow(_cursor, "investigation");
      final int _cursorIndexOfCreation = CursorUtil.getColumnIndexOrThrow(_cursor, "creation");
      final int _cursorIndexOfEditedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "editedAt");
      final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
      final int _cursorIndexOfInsertedOnServer = CursorUtil.getColumnIndexOrThrow(_cursor, "insertedOnServer");
      final int _cursorIndexOfUpdatedOnServer = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedOnServer");
      final int _cursorIndexOfHidden = CursorUtil.getColumnIndexOrThrow(_cursor, "hidden");
      final int _cursorIndexOfRevisionIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "revisionIdentifier");
      final int _cursorIndexOfCreatorAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "creatorAvatar");
      final int _cursorIndexOfCreatorIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "creatorIdentifier");
      final int _cursorIndexOfCreatorNames = CursorUtil.getColumnIndexOrThrow(_cursor, "creatorNames");
      final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isDeleted");
      final int _cursorIndexOfLocalArchiveStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "localArchiveStatus");
      final int _cursorIndexOfLocalUri = CursorUtil.getColumnIndexOrThrow(_cursor, "localUri");
      final int _cursorIndexOfLockedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "lockedAt");
      final List<CaseItem> _result = new ArrayList<CaseItem>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final CaseItem _item;
        final String _tmpUri;
        if (_cursor.isNull(_cursorIndexOfUri)) {
          _tmpUri = null;
        } else {
          _tmpUri = _cursor.getString(_cursorIndexOfUri);
        }
        final String _tmpInvestigation;
        if (_cursor.isNull(_cursorIndexOfInvestigation)) {
          _tmpInvestigation = null;
        } else {
          _tmpInvestigation = _cursor.getString(_cursorIndexOfInvestigation);
        }
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfCreation)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfCreation);
        }
        final Date _tmpCreation;
        _tmpCreation = __databaseTypeConverter.toDate(_tmp);
        final long _tmpEditedAt;
        _tmpEditedAt = _cursor.getLong(_cursorIndexOfEditedAt);
        final String _tmpLabel;
        if (_cursor.isNull(_cursorIndexOfLabel)) {
          _tmpLabel = null;
        } else {
          _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
        }
        final boolean _tmpInsertedOnServer;
        // Same boolean conversion as in the other case reads, through a temporary int; NULL flags
        // read as false.
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfInsertedOnServer);
        _tmpInsertedOnServer = _tmp_1 != 0;
        final boolean _tmpUpdatedOnServer;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfUpdatedOnServer);
        _tmpUpdatedOnServer = _tmp_2 != 0;
        final boolean _tmpHidden;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfHidden);
        _tmpHidden = _tmp_3 != 0;
        final String _tmpRevisionIdentifier;
        if (_cursor.isNull(_cursorIndexOfRevisionIdentifier)) {
          _tmpRevisionIdentifier = null;
        } else {
          _tmpRevisionIdentifier = _cursor.getString(_cursorIndexOfRevisionIdentifier);
        }
        final String _tmpCreatorAvatar;
        if (_cursor.isNull(_cursorIndexOfCreatorAvatar)) {
          _tmpCreatorAvatar = null;
        } else {
          _tmpCreatorAvatar = _cursor.getString(_cursorIndexOfCreatorAvatar);
        }
        final String _tmpCreatorIdentifier;
        if (_cursor.isNull(_cursorIndexOfCreatorIdentifier)) {
          _tmpCreatorIdentifier = null;
        } else {
          _tmpCreatorIdentifier = _cursor.getString(_cursorIndexOfCreatorIdentifier);
        }
        final String _tmpCreatorNames;
        if (_cursor.isNull(_cursorIndexOfCreatorNames)) {
          _tmpCreatorNames = null;
        } else {
          _tmpCreatorNames = _cursor.getString(_cursorIndexOfCreatorNames);
        }
        final boolean _tmpIsDeleted;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfIsDeleted);
        _tmpIsDeleted = _tmp_4 != 0;
        final String _tmpLocalArchiveStatus;
        if (_cursor.isNull(_cursorIndexOfLocalArchiveStatus)) {
          _tmpLocalArchiveStatus = null;
        } else {
          _tmpLocalArchiveStatus = _cursor.getString(_cursorIndexOfLocalArchiveStatus);
        }
        final String _tmpLocalUri;
        if (_cursor.isNull(_cursorIndexOfLocalUri)) {
          _tmpLocalUri = null;
        } else {
          _tmpLocalUri = _cursor.getString(_cursorIndexOfLocalUri);
        }
        final Long _tmp_5;
        if (_cursor.isNull(_cursorIndexOfLockedAt)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getLong(_cursorIndexOfLockedAt);
        }
        final Date _tmpLockedAt;
        _tmpLockedAt = __databaseTypeConverter.toDate(_tmp_5);
        _item = new CaseItem(_tmpUri,_tmpInvestigation,_tmpCreation,_tmpEditedAt,_tmpLabel,_tmpInsertedOnServer,_tmpUpdatedOnServer,_tmpHidden,_tmpRevisionIdentifier,_tmpCreatorAvatar,_tmpCreatorIdentifier,_tmpCreatorNames,_tmpIsDeleted,_tmpLocalArchiveStatus,_tmpLocalUri,_tmpLockedAt);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Cases marked 'LOCAL_UNLOCKED' whose lockedAt is NULL and that are not soft-deleted.
  // updateCasesLockFlag sets lockedAt and localArchiveStatus in one statement, which is how both
  // conditions become true together.
  @Override
  public List<CaseItem> getUnLocalLockedCases() {
    final String _sql = "SELECT * FROM CaseItem WHERE lockedAt IS NULL AND localArchiveStatus = 'LOCAL_UNLOCKED' AND isDeleted = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUri = CursorUtil.getColumnIndexOrThrow(_cursor, "uri");
      final int _cursorIndexOfInvestigation = CursorUtil.getColumnIndexOrThrow(_cursor, "investigation");
      final int _cursorIndexOfCreation = CursorUtil.getColumnIndexOrThrow(_cursor, "creation");
      final int _cursorIndexOfEditedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "editedAt");
      final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
      final int _cursorIndexOfInsertedOnServer = CursorUtil.getColumnIndexOrThrow(_cursor, "insertedOnServer");
      final int _cursorIndexOfUpdatedOnServer = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedOnServer");
      final int _cursorIndexOfHidden = CursorUtil.getColumnIndexOrThrow(_cursor, "hidden");
      final int _cursorIndexOfRevisionIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "revisionIdentifier");
      final int _cursorIndexOfCreatorAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "creatorAvatar");
      final int _cursorIndexOfCreatorIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "creatorIdentifier");
      final int _cursorIndexOfCreatorNames = CursorUtil.getColumnIndexOrThrow(_cursor, "creatorNames");
      final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isDeleted");
      final int _cursorIndexOfLocalArchiveStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "localArchiveStatus");
      final int _cursorIndexOfLocalUri = CursorUtil.getColumnIndexOrThrow(_cursor, "localUri");
      final int _cursorIndexOfLockedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "lockedAt");
      final List<CaseItem> _result = new ArrayList<CaseItem>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final CaseItem _item;
        final String _tmpUri;
        if (_cursor.isNull(_cursorIndexOfUri)) {
          _tmpUri = null;
        } else {
          _tmpUri = _cursor.getString(_cursorIndexOfUri);
        }
        final String _tmpInvestigation;
        if (_cursor.isNull(_cursorIndexOfInvestigation)) {
          _tmpInvestigation = null;
        } else {
          _tmpInvestigation = _cursor.getString(_cursorIndexOfInvestigation);
        }
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfCreation)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfCreation);
        }
        final Date _tmpCreation;
        _tmpCreation = __databaseTypeConverter.toDate(_tmp);
        final long _tmpEditedAt;
        _tmpEditedAt = _cursor.getLong(_cursorIndexOfEditedAt);
        final String _tmpLabel;
        if (_cursor.isNull(_cursorIndexOfLabel)) {
          _tmpLabel = null;
        } else {
          _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
        }
        final boolean _tmpInsertedOnServer;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfInsertedOnServer);
        _tmpInsertedOnServer = _tmp_1 != 0;
        final boolean _tmpUpdatedOnServer;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfUpdatedOnServer);
        _tmpUpdatedOnServer = _tmp_2 != 0;
        final boolean _tmpHidden;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfHidden);
        _tmpHidden = _tmp_3 != 0;
        final String _tmpRevisionIdentifier;
        if (_cursor.isNull(_cursorIndexOfRevisionIdentifier)) {
          _tmpRevisionIdentifier = null;
        } else {
          _tmpRevisionIdentifier = _cursor.getString(_cursorIndexOfRevisionIdentifier);
        }
        final String _tmpCreatorAvatar;
        if (_cursor.isNull(_cursorIndexOfCreatorAvatar)) {
          _tmpCreatorAvatar = null;
        } else {
          _tmpCreatorAvatar = _cursor.getString(_cursorIndexOfCreatorAvatar);
        }
        final String _tmpCreatorIdentifier;
        if (_cursor.isNull(_cursorIndexOfCreatorIdentifier)) {
          _tmpCreatorIdentifier = null;
        } else {
          _tmpCreatorIdentifier = _cursor.getString(_cursorIndexOfCreatorIdentifier);
        }
        final String _tmpCreatorNames;
        if (_cursor.isNull(_cursorIndexOfCreatorNames)) {
          _tmpCreatorNames = null;
        } else {
          _tmpCreatorNames = _cursor.getString(_cursorIndexOfCreatorNames);
        }
        final boolean _tmpIsDeleted;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfIsDeleted);
        _tmpIsDeleted = _tmp_4 != 0;
        final String _tmpLocalArchiveStatus;
        if (_cursor.isNull(_cursorIndexOfLocalArchiveStatus)) {
          _tmpLocalArchiveStatus = null;
        } else {
          _tmpLocalArchiveStatus = _cursor.getString(_cursorIndexOfLocalArchiveStatus);
        }
        final String _tmpLocalUri;
        if (_cursor.isNull(_cursorIndexOfLocalUri)) {
          _tmpLocalUri = null;
        } else {
          _tmpLocalUri = _cursor.getString(_cursorIndexOfLocalUri);
        }
        final Long _tmp_5;
        if (_cursor.isNull(_cursorIndexOfLockedAt)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getLong(_cursorIndexOfLockedAt);
        }
        final Date _tmpLockedAt;
        _tmpLockedAt = __databaseTypeConverter.toDate(_tmp_5);
        _item = new CaseItem(_tmpUri,_tmpInvestigation,_tmpCreation,_tmpEditedAt,_tmpLabel,_tmpInsertedOnServer,_tmpUpdatedOnServer,_tmpHidden,_tmpRevisionIdentifier,_tmpCreatorAvatar,_tmpCreatorIdentifier,_tmpCreatorNames,_tmpIsDeleted,_tmpLocalArchiveStatus,_tmpLocalUri,_tmpLockedAt);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Sets status, localArchiveStatus and revisionDate on the responses whose identifier is in the
  // list, in one UPDATE. The archive flag text is written as given, and only the value 'archive'
  // satisfies the status filter of the archived-response queries.
  @Override
  public void updateArchiveFlag(final String archiveFlag, final String localArchiveStatus,
      final long revisionDate, final List<String> identifiers) {
    __db.assertNotSuspendingTransaction();
    // The SQL is assembled on each call because the IN list needs exactly one placeholder per
    // identifier, and its length is known only now.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("UPDATE Response SET status =");
    _stringBuilder.append("?");
    _stringBuilder.append(", localArchiveStatus =");
    _stringBuilder.append("?");
    _stringBuilder.append(", revisionDate =");
    _stringBuilder.append("?");
    _stringBuilder.append(" WHERE identifier IN (");
    // A null list throws NullPointerException here, before anything is compiled. An empty list
    // yields IN (), which SQLite accepts and which matches no rows, so the call then changes
    // nothing.
    final int _inputSize = identifiers.size();
    // Appends the placeholders separated by commas: for three identifiers the statement ends in
    // WHERE identifier IN (?,?,?). A list longer than SQLite's bound-parameter limit makes
    // compileStatement below fail.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // Compiled fresh on each call rather than taken from the query pool, since the SQL text
    // changes with the list length.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    // Placeholders are numbered from 1 in order of appearance, so status is 1, localArchiveStatus
    // 2 and revisionDate 3; a null string binds NULL.
    if (archiveFlag == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, archiveFlag);
    }
    _argIndex = 2;
    if (localArchiveStatus == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, localArchiveStatus);
    }
    _argIndex = 3;
    _stmt.bindLong(_argIndex, revisionDate);
    // Identifiers start at position 4 and take one slot each: three identifiers fill 4, 5 and 6,
    // exactly the placeholders appended above. A null element binds NULL, and identifier IN (NULL)
    // matches no row.
    _argIndex = 4;
    for (String _item : identifiers) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    // The UPDATE runs in a transaction opened through the database, so Room's invalidation tracker
    // sees the write, which is what reruns the LiveData queries watching Response.
    __db.beginTransaction();
    try {
      // The count of changed rows is discarded, so identifiers that match nothing are silently
      // ignored.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      // If executeUpdateDelete throws, setTransactionSuccessful is skipped and endTransaction
      // rolls the update back before the exception leaves the method.
      __db.endTransaction();
    }
  }

  // Hides or unhides the cases whose uri is in the list and records localArchiveStatus and
  // editedAt in one UPDATE. hidden is written as given: 1 moves the cases into the hidden-case
  // queries, 0 lets their responses back into the archived-response queries, and any other value
  // satisfies neither hidden = 1 nor hidden = 0.
  @Override
  public void updateArchiveCasesFlag(final int hidden, final String localArchiveStatus,
      final long editedAt, final List<String> identifiers) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("UPDATE `CaseItem` SET hidden =");
    _stringBuilder.append("?");
    _stringBuilder.append(", localArchiveStatus =");
    _stringBuilder.append("?");
    _stringBuilder.append(", editedAt =");
    _stringBuilder.append("?");
    _stringBuilder.append(" WHERE uri IN (");
    final int _inputSize = identifiers.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    // bindLong widens the int without change, so -1 is stored as -1.
    _stmt.bindLong(_argIndex, hidden);
    _argIndex = 2;
    if (localArchiveStatus == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, localArchiveStatus);
    }
    _argIndex = 3;
    _stmt.bindLong(_argIndex, editedAt);
    _argIndex = 4;
    for (String _item : identifiers) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    // As in updateArchiveFlag, the change commits only if executeUpdateDelete returns without
    // throwing.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Same update as updateArchiveFlag but selecting responses by caseIdentifier, so one identifier
  // can change many rows: every response of each listed case. Calling it with
  // updateArchiveCasesFlag keeps a case and its responses in the same archive state, though each
  // call has its own transaction.
  @Override
  public void updateArchiveResponseFlag(final String archiveFlag, final String localArchiveStatus,
      final long revisionDate, final List<String> identifiers) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("UPDATE Response SET status =");
    _stringBuilder.append("?");
    _stringBuilder.append(", localArchiveStatus =");
    _stringBuilder.append("?");
    _stringBuilder.append(", revisionDate =");
    _stringBuilder.append("?");
    // Case uris are expected here, not response identifiers; a response identifier matches only if
    // it equals some caseIdentifier.
    _stringBuilder.append(" WHERE caseIdentifier IN (");
    final int _inputSize = identifiers.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    if (archiveFlag == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, archiveFlag);
    }
    _argIndex = 2;
    if (localArchiveStatus == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, localArchiveStatus);
    }
    _argIndex = 3;
    _stmt.bindLong(_argIndex, revisionDate);
    _argIndex = 4;
    for (String _item : identifiers) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Soft-deletes responses by identifier by setting isDeleted = 1. The rows stay in the table,
  // drop out of every query here that filters isDeleted = 0 and appear in getSoftDeletedResponses;
  // no method in this class sets the flag back to 0.
  @Override
  public void changeResponseDeleteFlag(final List<String> identifiers) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The constant 1 is part of the SQL, so the identifiers are the only bound values.
    _stringBuilder.append("UPDATE Response SET isDeleted = 1 WHERE identifier IN (");
    final int _inputSize = identifiers.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    // Binding starts at 1 because the identifiers are the only parameters: two identifiers fill
    // positions 1 and 2.
    int _argIndex = 1;
    for (String _item : identifiers) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    // A failed update leaves every listed response unflagged, because the single statement and its
    // transaction cover the whole list.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Soft-deletes cases by uri. Their responses keep isDeleted = 0 unless
  // changeCaseResponseDeleteFlag is called with the same uris, and the archived-response queries
  // look only at a case's hidden flag, not its isDeleted flag.
  @Override
  public void changeCaseDeleteFlag(final List<String> identifiers) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("UPDATE `CaseItem` SET isDeleted = 1 WHERE uri IN (");
    final int _inputSize = identifiers.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (String _item : identifiers) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Soft-deletes every response belonging to the listed cases, matched through caseIdentifier. It
  // pairs with changeCaseDeleteFlag, each in its own transaction, so a failure between the two
  // calls leaves cases and responses in different states.
  @Override
  public void changeCaseResponseDeleteFlag(final List<String> identifiers) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("UPDATE Response SET isDeleted = 1 WHERE caseIdentifier IN (");
    final int _inputSize = identifiers.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (String _item : identifiers) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Permanently removes responses by identifier with no check of isDeleted, status or lock state;
  // rows that were never soft-deleted are removed just the same.
  @Override
  public void deleteResponses(final List<String> identifiers) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM Response WHERE identifier IN (");
    final int _inputSize = identifiers.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (String _item : identifiers) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    // Removed rows cannot be brought back through this class; the transaction makes the delete
    // all-or-nothing for the whole list.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Permanently removes cases by uri. This statement does not touch Response, so responses of
  // removed cases remain unless deleteCaseResponses is also called; for those left behind, the
  // hidden subquery finds no case row and the archived-response queries stop listing them.
  @Override
  public void deleteCases(final List<String> identifiers) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM `CaseItem` WHERE uri IN (");
    final int _inputSize = identifiers.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (String _item : identifiers) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Permanently removes all responses whose caseIdentifier is in the list. Calling it before or
  // after deleteCases gives the same final rows, but the two run in separate transactions.
  @Override
  public void deleteCaseResponses(final List<String> identifiers) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM Response WHERE caseIdentifier IN (");
    final int _inputSize = identifiers.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (String _item : identifiers) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Writes lockedAt, localArchiveStatus and editedAt on the cases whose uri is in the list. The
  // lock status lands in the localArchiveStatus column that the archive reads also filter on, so
  // locking a case replaces any 'LOCAL_ARCHIVED' or 'LOCAL_ACTIVATED' value it had.
  @Override
  public void updateCasesLockFlag(final Date lockedAt, final String localLockStatus,
      final long editedAt, final List<String> identifiers) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("UPDATE `CaseItem` SET lockedAt =");
    _stringBuilder.append("?");
    _stringBuilder.append(", localArchiveStatus =");
    _stringBuilder.append("?");
    _stringBuilder.append(", editedAt =");
    _stringBuilder.append("?");
    _stringBuilder.append(" WHERE uri IN (");
    final int _inputSize = identifiers.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    // The Date is turned into a Long by the converter; when that Long is null the column becomes
    // NULL, which is what getUnLocalLockedCases expects together with 'LOCAL_UNLOCKED'.
    final Long _tmp = __databaseTypeConverter.toTimestamp(lockedAt);
    if (_tmp == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, _tmp);
    }
    _argIndex = 2;
    if (localLockStatus == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, localLockStatus);
    }
    _argIndex = 3;
    _stmt.bindLong(_argIndex, editedAt);
    _argIndex = 4;
    for (String _item : identifiers) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    // The single UPDATE commits as a whole or not at all, as in the archive updates above.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Applies the same lock values to every response of the listed cases, matched by caseIdentifier,
  // and stamps revisionDate. Paired with updateCasesLockFlag, it keeps getLocalLockedResponses and
  // getLocalLockedCases seeing cases and their responses in matching states.
  @Override
  public void updateCaseResponseLockFlag(final Date lockedAt, final String localLockStatus,
      final long revisionDate, final List<String> identifiers) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("UPDATE Response SET lockedAt =");
    _stringBuilder.append("?");
    _stringBuilder.append(", localArchiveStatus =");
    _stringBuilder.append("?");
    _stringBuilder.append(", revisionDate =");
    _stringBuilder.append("?");
    _stringBuilder.append(" WHERE caseIdentifier IN (");
    final int _inputSize = identifiers.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    final Long _tmp = __databaseTypeConverter.toTimestamp(lockedAt);
    if (_tmp == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, _tmp);
    }
    _argIndex = 2;
    if (localLockStatus == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, localLockStatus);
    }
    _argIndex = 3;
    _stmt.bindLong(_argIndex, revisionDate);
    _argIndex = 4;
    for (String _item : identifiers) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Locks or unlocks individual responses by identifier. The third argument, though named
  // editedAt, is the value written to revisionDate.
  @Override
  public void updateResponsesLockFlag(final Date lockedAt, final String localLockStatus,
      final long editedAt, final List<String> identifiers) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Backticks only quote the identifier; this is the same Response table the other statements
    // update.
    _stringBuilder.append("UPDATE `Response` SET lockedAt =");
    _stringBuilder.append("?");
    _stringBuilder.append(", localArchiveStatus =");
    _stringBuilder.append("?");
    _stringBuilder.append(", revisionDate =");
    _stringBuilder.append("?");
    _stringBuilder.append(" WHERE identifier IN (");
    final int _inputSize = identifiers.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    // A Date that converts to null binds NULL; together with 'LOCAL_UNLOCKED' that makes the
    // responses eligible for getLocalUnLockedResponses.
    final Long _tmp = __databaseTypeConverter.toTimestamp(lockedAt);
    if (_tmp == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, _tmp);
    }
    _argIndex = 2;
    if (localLockStatus == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, localLockStatus);
    }
    _argIndex = 3;
    _stmt.bindLong(_argIndex, editedAt);
    _argIndex = 4;
    for (String _item : identifiers) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Reports no converters for Room to supply, because the only converter this class uses is the
  // DatabaseTypeConverter it creates in a field. The returned list is the shared immutable empty
  // list, so adding to it throws UnsupportedOperationException.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
