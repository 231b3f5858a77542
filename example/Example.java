/*
 * Stores three named books through BookDAO, reads the table back as a RowSet, sorts it by id from
 * high to low, turns each row into a Book, marks every book saved through BookBO, and prints them
 * with a copy made by clone. BookDAO opens its connection, runs the SQL and hands everything to
 * finallyClose in that order, so the connection is closed on success and on failure. Columns are
 * read by position, so the SELECT column order in saveAndRead and the indexes used in main must
 * match.
 */
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;

import com.pellevan.adhij.ApplicationParam;
import com.pellevan.adhij.BusinessObject;
import com.pellevan.adhij.DAOUtility;
import com.pellevan.adhij.DataAccessObject;
import com.pellevan.adhij.DataException;
import com.pellevan.adhij.RowSet;
import com.pellevan.adhij.ValueObject;

/**
 * <p>
 * An example caller of adhij: it stores a few books in the MariaDB database of the settings, reads
 * them back into a RowSet and turns them into value objects.</p>
 */
public class Example
{
   /**
    * Runs the example
    */
   public static void main ( final String[] args ) throws Exception
   {
      final RowSet rows = new BookDAO().saveAndRead ( new String[] { "Emma", "Ulysses", "Dracula" } );
      // The SELECT has no ORDER BY, so the order comes from this sort: ids 1, 2, 3 become Dracula,
      // Ulysses, Emma.
      rows.sort ( 0, RowSet.DESCENDING );

      final ArrayList books = new ArrayList();
      for ( int i = 0; i < rows.size(); i++ )
      {
         final ArrayList row = (ArrayList) rows.get ( i );
         System.out.println ( "row " + row );
         final Book book = new Book();
         // Column 0 is the INTEGER id and comes back as an Integer; column 2 holds the one-letter
         // flag written by booleanToStrYN.
         book.setId ( ( (Integer) row.get ( 0 ) ).intValue() );
         book.setName ( (String) row.get ( 1 ) );
         book.setAvailable ( DAOUtility.strToBoolean ( (String) row.get ( 2 ) ) );
         books.add ( book );
      }

      final BookBO bookBO = new BookBO();
      bookBO.setMode ( books, Book.SAVED );
      for ( int i = 0; i < books.size(); i++ )
      {
         final Book book = (Book) books.get ( i );
         System.out.println ( "book " + book.getId() + " " + book.getName() + " mode " + book.getMode()
               + " available " + book.isAvailable() );
      }

      // equals compares ids only, so the copy prints as equal to the first book.
      final Book copy = (Book) ( (Book) books.get ( 0 ) ).clone ( new Book() );
      System.out.println ( "copy of book " + copy.getId() + " equals it: " + copy.equals ( books.get ( 0 ) ) );
   }
}


/**
 * A book value object
 */
class Book extends ValueObject
{
   public static final short SAVED = 1;

   private boolean available;


   /**
    * Tells whether the book is available
    */
   public boolean isAvailable()
   {
      return available;
   }


   /**
    * Sets whether the book is available
    */
   public void setAvailable ( final boolean available )
   {
      this.available = available;
   }
}


/**
 * The books' business object
 */
class BookBO extends BusinessObject
{
}


/**
 * The books' data access object
 */
class BookDAO extends DataAccessObject
{
   /**
    * Creates the table when it is missing, stores the books given in it and reads them back
    */
   public RowSet saveAndRead ( final String[] names ) throws DataException
   {
      Statement stmt = null;
      ResultSet result = null;
      Exception exception = null;
      RowSet rows = null;
      try
      {
         openConnection ( (String) ApplicationParam.getValue ( ApplicationParam.DATA_SOURCE ) );
         stmt = createStatement();
         stmt.executeUpdate ( "CREATE TABLE IF NOT EXISTS example_book ( id INTEGER PRIMARY KEY, "
               + "name VARCHAR(40), available CHAR(1) )" );
         // Clearing the table lets ids restart at 1 on every run without breaking the primary key.
         stmt.executeUpdate ( "DELETE FROM example_book" );
         final PreparedStatement insert = getPreparedStmt ( "INSERT INTO example_book VALUES ( ?, ?, ? )" );
         for ( int i = 0; i < names.length; i++ )
         {
            insert.setInt ( 1, i + 1 );
            insert.setString ( 2, names[ i ] );
            // Even positions get Y and odd ones N, so Emma and Dracula are available and Ulysses
            // is not.
            insert.setString ( 3, DAOUtility.booleanToStrYN ( i % 2 == 0 ) );
            insert.executeUpdate();
         }
         insert.close();
         result = stmt.executeQuery ( "SELECT id, name, available FROM example_book" );
         rows = createRowSet ( result );
      }
      catch ( final Exception e )
      {
         // The exception is kept rather than thrown so that finallyClose still closes the result,
         // statement and connection; finallyClose then throws it as a DataException, so rows is
         // returned only on success.
         exception = e;
      }
      finallyClose ( result, stmt, exception );
      return rows;
   }
}
