/*
 * Maps DownloadBean objects to rows of the DownloadBean SQLite table for DBFlow. The static
 * Property fields name each column for building queries, the SQL strings fix the column order, and
 * the bind methods fill statement slots in that same order. Inserts leave id to SQLite's
 * autoincrement, and updateAutoIncrement writes the generated key back. Update, delete and exists
 * all match a row by id. loadFromCursor reads columns back by name, so it does not depend on that
 * order.
 */
package com.torrato.zhi_dao.db;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.sql.saveable.AutoIncrementModelSaver;
import com.raizlabs.android.dbflow.sql.saveable.ModelSaver;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

public final class DownloadBean_Table extends ModelAdapter<DownloadBean> {
  /**
   * Holds the {@link DownloadBean#id} column definition.
   */
  public static final Property<Integer> id = new Property<Integer>(DownloadBean.class, "id");

  /**
   * Holds the {@link DownloadBean#album_id} column definition.
   */
  public static final Property<Integer> album_id = new Property<Integer>(DownloadBean.class, "album_id");

  /**
   * Holds the {@link DownloadBean#title} column definition.
   */
  public static final Property<String> title = new Property<String>(DownloadBean.class, "title");

  /**
   * Holds the {@link DownloadBean#size} column definition.
   */
  public static final Property<String> size = new Property<String>(DownloadBean.class, "size");

  /**
   * Holds the {@link DownloadBean#poster} column definition.
   */
  public static final Property<String> poster = new Property<String>(DownloadBean.class, "poster");

  /**
   * Holds the {@link DownloadBean#lecturer_name} column definition.
   */
  public static final Property<String> lecturer_name = new Property<String>(DownloadBean.class, "lecturer_name");

  /**
   * Holds the {@link DownloadBean#download_count} column definition.
   */
  public static final Property<Integer> download_count = new Property<Integer>(DownloadBean.class, "download_count");

  /**
   * Holds the {@link DownloadBean#type} column definition.
   */
  public static final Property<Integer> type = new Property<Integer>(DownloadBean.class, "type");

  /**
   * Holds the {@link DownloadBean#enterprise_id} column definition.
   */
  public static final Property<Integer> enterprise_id = new Property<Integer>(DownloadBean.class, "enterprise_id");

  /**
   * Same order as the columns in the CREATE, compiled INSERT and UPDATE statements.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id,album_id,title,size,poster,lecturer_name,download_count,type,enterprise_id};

  public DownloadBean_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<DownloadBean> getModelClass() {
    return DownloadBean.class;
  }

  @Override
  public final DownloadBean newInstance() {
    return new DownloadBean();
  }

  @SuppressWarnings("unchecked")
  @Override
  public final Property getProperty(String columnName) {
    // Lookup keys are backtick-quoted, so both title and `title` resolve to the same Property,
    // because quoteIfNeeded adds backticks only when they are missing.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`id`":{
        return id;
      }
      case "`album_id`":{
        return album_id;
      }
      case "`title`":{
        return title;
      }
      case "`size`":{
        return size;
      }
      case "`poster`":{
        return poster;
      }
      case "`lecturer_name`":{
        return lecturer_name;
      }
      case "`download_count`":{
        return download_count;
      }
      case "`type`":{
        return type;
      }
      case "`enterprise_id`":{
        return enterprise_id;
      }
      // Any other name fails here, including one that differs only in case, such as Title, because
      // a string switch matches exactly.
      default:
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }
  }

  @Override
  public final void updateAutoIncrement(DownloadBean model, Number id) {
    // intValue keeps only the low 32 bits of the generated key, since the model stores id as an
    // int.
    model.id = id.intValue();
  }

  @Override
  public final Number getAutoIncrementingId(DownloadBean model) {
    // A model that was never saved or loaded holds 0 here, which exists treats as not stored.
    return model.id;
  }

  @Override
  public final String getAutoIncrementingColumnName() {
    return "id";
  }

  @Override
  public final String getCreationQuery() {
    // AUTOINCREMENT makes SQLite pick ids above any it has used in this table, so ids of deleted
    // rows are not reused. IF NOT EXISTS lets the statement run on an existing database without
    // error.
    return "CREATE TABLE IF NOT EXISTS `DownloadBean`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `album_id` INTEGER, `title` TEXT, `size` TEXT, `poster` TEXT, `lecturer_name` TEXT, `download_count` INTEGER, `type` INTEGER, `enterprise_id` INTEGER)";
  }

  @Override
  public final String getInsertStatementQuery() {
    // id is omitted so SQLite assigns it. bindToInsertStatement with start 0 fills the eight slots
    // as indexes 1 to 8.
    return "INSERT INTO `DownloadBean`(`album_id`,`title`,`size`,`poster`,`lecturer_name`,`download_count`,`type`,`enterprise_id`) VALUES (?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    // id is listed explicitly: bindToStatement binds id to slot 1, then calls
    // bindToInsertStatement with start 1, which shifts the other columns to slots 2 to 9.
    return "INSERT INTO `DownloadBean`(`id`,`album_id`,`title`,`size`,`poster`,`lecturer_name`,`download_count`,`type`,`enterprise_id`) VALUES (?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    // There are ten placeholders: slots 1 to 9 set every column including id, and slot 10 is the
    // id in the WHERE clause. So bindToUpdateStatement binds model.id twice, and the row keeps its
    // key.
    return "UPDATE `DownloadBean` SET `id`=?,`album_id`=?,`title`=?,`size`=?,`poster`=?,`lecturer_name`=?,`download_count`=?,`type`=?,`enterprise_id`=? WHERE `id`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `DownloadBean` WHERE `id`=?";
  }

  @Override
  public final String getTableName() {
    return "`DownloadBean`";
  }

  @Override
  public final ModelSaver<DownloadBean> createSingleModelSaver() {
    // The auto-increment saver is chosen because the table generates id itself rather than taking
    // it from the caller.
    return new AutoIncrementModelSaver<DownloadBean>();
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void bindToInsertValues(ContentValues contentValues, DownloadBean model) {
    // Keys use the same backtick-quoted names as the SQL strings. id is left out so an insert
    // through these values also lets SQLite assign it.
    contentValues.put("`album_id`", model.album_id);
    contentValues.put("`title`", model.title);
    contentValues.put("`size`", model.size);
    contentValues.put("`poster`", model.poster);
    contentValues.put("`lecturer_name`", model.lecturer_name);
    contentValues.put("`download_count`", model.download_count);
    contentValues.put("`type`", model.type);
    contentValues.put("`enterprise_id`", model.enterprise_id);
  }

  @Override
  public final void bindToContentValues(ContentValues contentValues, DownloadBean model) {
    // id goes in first, then the eight insert columns are added, giving all nine columns.
    contentValues.put("`id`", model.id);
    bindToInsertValues(contentValues, model);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement databaseStatement, DownloadBean model, int start) {
    // The slot is start plus the column's position: with start 0, album_id goes to 1 and
    // enterprise_id to 8; with start 1, from bindToStatement, they go to 2 and 9. Int fields use
    // bindLong, and String fields use bindStringOrNull so a null becomes SQL NULL.
    databaseStatement.bindLong(start + 1, model.album_id);
    databaseStatement.bindStringOrNull(start + 2, model.title);
    databaseStatement.bindStringOrNull(start + 3, model.size);
    databaseStatement.bindStringOrNull(start + 4, model.poster);
    databaseStatement.bindStringOrNull(start + 5, model.lecturer_name);
    databaseStatement.bindLong(start + 6, model.download_count);
    databaseStatement.bindLong(start + 7, model.type);
    databaseStatement.bindLong(start + 8, model.enterprise_id);
  }

  @Override
  public final void bindToStatement(DatabaseStatement databaseStatement, DownloadBean model) {
    databaseStatement.bindLong(1, model.id);
    bindToInsertStatement(databaseStatement, model, 1);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement databaseStatement, DownloadBean model) {
    databaseStatement.bindLong(1, model.id);
    databaseStatement.bindLong(2, model.album_id);
    databaseStatement.bindStringOrNull(3, model.title);
    databaseStatement.bindStringOrNull(4, model.size);
    databaseStatement.bindStringOrNull(5, model.poster);
    databaseStatement.bindStringOrNull(6, model.lecturer_name);
    databaseStatement.bindLong(7, model.download_count);
    databaseStatement.bindLong(8, model.type);
    databaseStatement.bindLong(9, model.enterprise_id);
    databaseStatement.bindLong(10, model.id);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement databaseStatement, DownloadBean model) {
    databaseStatement.bindLong(1, model.id);
  }

  @Override
  public final void loadFromCursor(FlowCursor flowCursor, DownloadBean model) {
    // The OrDefault getters give 0 for ints and null for strings when a column is absent from the
    // cursor or NULL, so a select of only some columns still loads without error.
    model.id = flowCursor.getIntOrDefault("id");
    model.album_id = flowCursor.getIntOrDefault("album_id");
    model.title = flowCursor.getStringOrDefault("title");
    model.size = flowCursor.getStringOrDefault("size");
    model.poster = flowCursor.getStringOrDefault("poster");
    model.lecturer_name = flowCursor.getStringOrDefault("lecturer_name");
    model.download_count = flowCursor.getIntOrDefault("download_count");
    model.type = flowCursor.getIntOrDefault("type");
    model.enterprise_id = flowCursor.getIntOrDefault("enterprise_id");
  }

  @Override
  public final boolean exists(DownloadBean model, DatabaseWrapper database) {
    // The id > 0 test short-circuits: a model with id 0 or below is reported absent without any
    // query. Otherwise a COUNT query filtered by id decides, true when at least one row matches.
    return model.id > 0 && SQLite.selectCountOf()
    .from(DownloadBean.class).where(getPrimaryConditionClause(model)).hasData(database);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(DownloadBean model) {
    // exists above uses this single condition, `id` = model.id, to target exactly one row by
    // primary key.
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(id.eq(model.id));
    return clause;
  }
}
