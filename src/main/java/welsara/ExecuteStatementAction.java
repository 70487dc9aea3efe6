/*
 * Records the program's version and build in the CONFIG table. It reads at most one row: if a row
 * exists, it gives the migrator that row's time zone and updates the stored version and build, and
 * otherwise it inserts version, build and an extra value. The statement and the result set are
 * closed through closeFinally, and any Exception on the way goes to the migrator's handleError
 * instead of propagating.
 */
package welsara;

import kotlin.jvm.internal.Lambda;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Iterator;

import org.jetbrains.annotations.NotNull;
import kotlin.Unit;
import kotlin.text.StringsKt;
import kotlin.ranges.IntRange;
import kotlin.collections.IntIterator;
import kotlin.jdk7.AutoCloseableKt;

public final class ExecuteStatementAction extends Lambda implements SqlFunction {
   protected final DatabaseMigrator migrator;
   private static String[] strings;

   public final void runQueryAndSave(@NotNull DatabaseSession database) {
      try {
         // A disabled session returns at once and never reaches handleError.
         if (database.isDisabled()) {
            return;
         }

         if (database == null) {
            throw new NullPointerException(strings[0]);
         }

         // The session must be a TransactionSession whose delegate is an SqlSession; any other
         // type raises ClassCastException, which the outer catch hands to handleError.
         DatabaseSession delegate = ((TransactionSession)database).getDelegate();
         if (delegate == null) {
            throw new NullPointerException(strings[1]);
         }

         AutoCloseable statementResource = (AutoCloseable)((SqlSession)delegate).createStatement();
         // A failure is stored before it is rethrown, so closeFinally can close the resource while
         // keeping that failure as the primary error.
         Throwable statementError = (Throwable)null;

         try {
            Statement statement = (Statement)statementResource;
            String version = VersionConstants.getVersion();
            String build = VersionConstants.getBuild();
            String extra = strings[2];
            DatabaseTable table = DatabaseTable.CONFIG;
            // The limit of one means only the first CONFIG row is read, even if several exist.
            String query = PrefixedText.wrap(PrefixedText.limit(PrefixedText.of(strings[3] + table), (Number)Integer.valueOf(1))).toString();
            statement.executeQuery(query);
            // The rows are taken from getResultSet afterwards, not from the value executeQuery
            // returns.
            AutoCloseable resultResource = (AutoCloseable)statement.getResultSet();
            Throwable resultError = (Throwable)null;

            try {
               ResultSet result = (ResultSet)resultResource;
               if (result.next()) {
                  // The time zone is read from the existing row before the update overwrites
                  // version and build.
                  this.migrator.setTimeZone(result.getString(strings[4]));
                  String update = strings[5] + DatabaseTable.CONFIG + strings[6] + version + strings[7] + build + '\'';
                  statement.executeUpdate(update);
               } else {
                  table = DatabaseTable.CONFIG;
                  CharSequence columns = (CharSequence)strings[8];
                  int separator = 44;
                  // The count of separators is one less than the number of columns.
                  int commas = 0;

                  for(int index = 0; index < columns.length(); ++index) {
                     char current = columns.charAt(index);
                     if (current == separator) {
                        ++commas;
                     }
                  }

                  // With no separator, this single-column default is used unchanged.
                  String placeholders = strings[9];
                  if (commas > 0) {
                     // one placeholder per column, trailing separator dropped
                     StringBuilder builder = new StringBuilder(commas * 2);
                     // IntRange(0, commas) is inclusive and gives commas + 1 appends, so two
                     // separators give three appends; dropLast then removes one character from the
                     // end of the joined text.
                     Iterable range = (Iterable)(new IntRange(0, commas));
                     Iterator iterator = range.iterator();

                     while(iterator.hasNext()) {
                        ((IntIterator)iterator).nextInt();
                        builder.append(strings[10]);
                     }

                     placeholders = StringsKt.dropLast(builder.toString(), 1);
                  }

                  SqlStatement insert = database.prepare(PrefixedText.wrap(PrefixedText.of(strings[11] + table + '(' + columns + strings[12] + (CharSequence)placeholders + ')')));
                  String[] values = new String[]{version, build, extra};

                  // Values are bound in array order, so the column list must name version, build
                  // and extra in that same order.
                  for(String value : values) {
                     insert.setString(value);
                  }

                  QueryExecutor.execute(insert);
               }
            } catch (Throwable error) {
               resultError = error;
               throw error;
            } finally {
               AutoCloseableKt.closeFinally(resultResource, resultError);
            }
         } catch (Throwable error) {
            statementError = error;
            throw error;
         } finally {
            AutoCloseableKt.closeFinally(statementResource, statementError);
         }
      } catch (Exception e) {
         // Only Exception is caught here, so an Error still propagates once the resources are
         // closed.
         this.migrator.handleError((Throwable)e);
      }

   }

   @Override
   public Object apply(Object value) {
      this.runQueryAndSave((DatabaseSession)value);
      return Unit.INSTANCE;
   }

   public ExecuteStatementAction(DatabaseMigrator migrator) {
      super(1);
      this.migrator = migrator;
   }

   private static final void initStrings() {
      strings = new String[]{StringDecoder.decode("", 1090241610), StringDecoder.decode("", -1448418470), StringDecoder.decode("", -165090583), StringDecoder.decode("", -1183053710), StringDecoder.decode("", 409197724), StringDecoder.decode("", -803945189), StringDecoder.decode("", -1876447356), StringDecoder.decode("", -398647082), StringDecoder.decode("", -1395601281), StringDecoder.decode("", 291001692), StringDecoder.decode("", 121824881), StringDecoder.decode("", 924303210), StringDecoder.decode("", 1957789202)};
   }

   static {
      initStrings();
   }
}
