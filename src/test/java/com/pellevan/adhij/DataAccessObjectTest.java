/*
 * Checks the settings and a DataAccessObject subclass against a live MariaDB server: opening and
 * reusing connections, finding a data source through a naming context, running plain and prepared
 * statements, turning a result set into a RowSet, and closing everything with finallyClose. Each
 * test opens a connection on the dao field and tearDown closes it, so no test leaves a connection
 * behind for the next. The Naming factory is active only while a test sets the initial-context
 * system property; tearDown clears it, so other tests connect straight from the settings.
 */
package com.pellevan.adhij;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Proxy;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.Arrays;
import java.util.Hashtable;

import javax.naming.Context;
import javax.naming.NameNotFoundException;
import javax.naming.spi.InitialContextFactory;

import org.junit.After;
import org.junit.Test;
import org.mariadb.jdbc.MariaDbDataSource;

/**
 * <p>
 * Tests of the settings and the data access jobs against the MariaDB server that the settings
 * name, through a caller's own subclass.</p>
 */
public class DataAccessObjectTest
{
   /**
    * A caller's data access object.
    */
   static class ItemDAO extends DataAccessObject
   {
   }


   /**
    * The caller's container: a naming context that hands a MariaDB data source under the
    * dataSource setting.
    */
   public static class Naming implements InitialContextFactory
   {
      /**
       * Gives a context whose lookup finds only the data source
       */
      public Context getInitialContext ( final Hashtable environment )
      {
         // Every Context method goes to this one handler, which treats its first argument as the
         // name; only the dataSource setting resolves, to a new MariaDB data source built from the
         // URL, user and password settings, and any other name fails with NameNotFoundException.
         return (Context) Proxy.newProxyInstance ( getClass().getClassLoader(), new Class[] { Context.class },
            ( proxy, method, args ) ->
            {
               if ( !setting ( ApplicationParam.DATA_SOURCE ).equals ( args[ 0 ] ) )
               {
                  throw new NameNotFoundException ( "not bound: " + args[ 0 ] );
               }
               final MariaDbDataSource dataSource = new MariaDbDataSource ( setting ( ApplicationParam.CONNECTION_URL ) );
               dataSource.setUser ( setting ( ApplicationParam.DB_USER ) );
               dataSource.setPassword ( setting ( ApplicationParam.DB_PASSWORD ) );
               return dataSource;
            } );
      }
   }

   /**
    * JUnit makes a new test object for each test method, so every test gets its own dao.
    */
   private final ItemDAO dao = new ItemDAO();


   /**
    * Gives a setting as a String
    */
   private static String setting ( final String key )
   {
      return (String) ApplicationParam.getValue ( key );
   }


   /**
    * Closes what a test left open and removes the naming context
    */
   @After
   public void tearDown() throws Exception
   {
      System.clearProperty ( Context.INITIAL_CONTEXT_FACTORY );
      dao.closeConnection();
   }


   /**
    * Each setting is read from the file, and a missing key gives null
    */
   @Test
   public void settingsAreRead()
   {
      assertEquals ( "jdbc/adhij", setting ( ApplicationParam.DATA_SOURCE ) );
      assertEquals ( "org.mariadb.jdbc.Driver", setting ( ApplicationParam.JDBC_DRIVER ) );
      assertEquals ( "jdbc:mariadb://localhost:3306/adhij", setting ( ApplicationParam.CONNECTION_URL ) );
      assertEquals ( "adhij", setting ( ApplicationParam.DB_USER ) );
      assertEquals ( "adhij", setting ( ApplicationParam.DB_PASSWORD ) );
      assertNull ( ApplicationParam.getValue ( "missing" ) );
   }


   /**
    * A second open reuses the connection; after a close, an open opens a new one
    */
   @Test
   public void openConnectionBySettings() throws Exception
   {
      dao.openConnection();
      // The statement's connection is how the test sees which connection the dao currently holds.
      final Connection first = dao.createStatement().getConnection();
      dao.openConnection();
      assertSame ( first, dao.createStatement().getConnection() );

      dao.closeConnection();
      assertTrue ( first.isClosed() );
      dao.openConnection();
      assertNotSame ( first, dao.createStatement().getConnection() );
   }


   /**
    * A data-source name is looked up in the naming context; an unbound name fails as a
    * DataException, and with no naming context the settings are used
    */
   @Test
   public void openConnectionByDataSource() throws Exception
   {
      System.setProperty ( Context.INITIAL_CONTEXT_FACTORY, Naming.class.getName() );
      // The naming context does not bind jdbc/missing, and the failed lookup reaches the caller as
      // a DataException rather than a naming exception.
      assertThrows ( DataException.class, () -> dao.openConnection ( "jdbc/missing" ) );
      dao.openConnection ( setting ( ApplicationParam.DATA_SOURCE ) );
      assertTrue ( dao.createStatement().execute ( "SELECT 1" ) );

      dao.closeConnection();
      System.clearProperty ( Context.INITIAL_CONTEXT_FACTORY );
      // The same unbound name now connects, because with the property cleared the connection comes
      // from the settings.
      dao.openConnection ( "jdbc/missing" );
      assertTrue ( dao.createStatement().execute ( "SELECT 1" ) );
   }


   /**
    * Statements run SQL, the prepared one with parameters
    */
   @Test
   public void statementsRunSql() throws Exception
   {
      dao.openConnection();
      assertTrue ( dao.createStatement().execute ( "SELECT 1" ) );
      final PreparedStatement select = dao.getPreparedStmt ( "SELECT ? + 1" );
      // The parameter 6 plus 1 gives 7 in the single result row.
      select.setInt ( 1, 6 );
      final ResultSet rs = select.executeQuery();
      assertTrue ( rs.next() );
      assertEquals ( 7, rs.getInt ( 1 ) );
   }


   /**
    * Each column is read by its type, NULL INTEGER as 0 and other types as null
    */
   @Test
   public void createRowSetReadsColumns() throws Exception
   {
      dao.openConnection();
      // A temporary table belongs to this connection only, so it disappears when tearDown closes
      // the connection and needs no cleanup.
      dao.createStatement().executeUpdate ( "CREATE TEMPORARY TABLE item ( v VARCHAR(10), c CHAR(3), i INTEGER, "
            + "d DATE, t DATETIME, x DECIMAL(5,2) )" );
      final PreparedStatement insert = dao.getPreparedStmt ( "INSERT INTO item VALUES ( ?, ?, ?, ?, ?, ? )" );
      insert.setString ( 1, "text" );
      insert.setString ( 2, "ab" );
      insert.setInt ( 3, 7 );
      insert.setDate ( 4, Date.valueOf ( "2026-12-15" ) );
      insert.setTimestamp ( 5, Timestamp.valueOf ( "2026-12-15 10:20:30" ) );
      insert.setBigDecimal ( 6, new BigDecimal ( "1.50" ) );
      insert.executeUpdate();
      dao.createStatement().executeUpdate ( "INSERT INTO item VALUES ( NULL, NULL, NULL, NULL, NULL, NULL )" );

      // MariaDB sorts NULL below any value, so DESC puts the filled row first and the all-NULL row
      // second.
      final RowSet rowSet = dao.createRowSet ( dao.createStatement().executeQuery ( "SELECT * FROM item ORDER BY v DESC" ) );
      // CHAR(3) holding ab comes back without padding, and the DECIMAL column is expected as null
      // even though 1.50 was stored.
      assertEquals ( Arrays.asList ( "text", "ab", 7, Date.valueOf ( "2026-12-15" ),
            Timestamp.valueOf ( "2026-12-15 10:20:30" ), null ), rowSet.get ( 0 ) );
      // Only the INTEGER column turns NULL into 0; the other columns stay null.
      assertEquals ( Arrays.asList ( null, null, 0, null, null, null ), rowSet.get ( 1 ) );
      // A null result set gives an empty row set instead of an exception.
      assertTrue ( dao.createRowSet ( null ).isEmpty() );
   }


   /**
    * finallyClose closes the result set, statement and connection, and throws the exception given
    * as a DataException
    */
   @Test
   public void finallyCloseClosesAndThrows() throws Exception
   {
      dao.openConnection();
      final Statement stmt = dao.createStatement();
      final ResultSet rs = stmt.executeQuery ( "SELECT 1" );
      final Connection connection = stmt.getConnection();
      // With a null exception everything is closed and nothing is thrown.
      dao.finallyClose ( rs, stmt, null );
      assertTrue ( rs.isClosed() && stmt.isClosed() && connection.isClosed() );

      // The previous finallyClose closed the connection, so a new one is opened; a null result set
      // and statement are then accepted, and the given exception's message is kept in the
      // DataException.
      dao.openConnection();
      final DataException thrown = assertThrows ( DataException.class,
            () -> dao.finallyClose ( null, null, new Exception ( "failed" ) ) );
      assertEquals ( "failed", thrown.getMessage() );
   }
}
