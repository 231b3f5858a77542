package com.pellevan.adhij;

import java.io.Serializable;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;
import java.util.ArrayList;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NoInitialContextException;
import javax.sql.DataSource;

/**
 * <p>
 * The <code>DataAccessObject</code> is an abstract class.</p>
 */
public abstract class DataAccessObject implements Serializable{
   /**
    * The data-member declaring the java.sql.Connection object
    */
   private Connection connection;

   
  
   /**
    * Closes the connection
    */
   public void closeConnection() throws SQLException
   {
      // Clearing the field lets openConnection open a new connection after a close.
      if ( connection != null )
      {
         connection.close();
         connection = null;
      }
   }


   /**
    * Finally clean-up the required ResultSet, Statement and Connection.
    * The exception provided is wrapped and thrown.
    */
   public void finallyClose ( final ResultSet result, final Statement stmt, 
                              Exception exception )throws DataException 
   {
      // Closes in reverse order of opening: result set, then statement, then connection.
      try
      {
         if ( result != null )
         {
            result.close();
         }
         if ( stmt != null )
         {
            stmt.close();
         }
         closeConnection();
      }
      catch ( final SQLException e )
      {
         // A failure while closing replaces the exception passed in, so only that failure is
         // reported.
         exception = e;
      }

      if ( exception != null )
      {
       // Only the message is carried over; the original type and stack trace are lost.
       throw new DataException(exception.getMessage());
      }
   }


   /**
    * <p>
    * Open the connection for the Data Base Access as provided in the 
    * property file.</p>
    */
   public void openConnection() throws Exception
   {
      // An already open connection is reused, so a second call does nothing.
      if ( connection == null )
      {
    	  // Loads the driver class named in the property file so that it registers with
    	  // DriverManager.
    	  Class.forName((String)ApplicationParam.getValue(ApplicationParam.JDBC_DRIVER)).newInstance();
    	  // The URL is built as connectionURL?user=dbUser&password=dbPassword. The configured URL
    	  // must therefore have no query part of its own.
    	  connection = DriverManager.getConnection(ApplicationParam.getValue(ApplicationParam.CONNECTION_URL) + "?user=" + ApplicationParam.getValue(ApplicationParam.DB_USER) + "&password=" + ApplicationParam.getValue(ApplicationParam.DB_PASSWORD));
      }
   }

   
  
   
   /**
    * Opens the connection specified by the Data Source of the database.
    * Falls back to the property file settings when no naming context is available.
    */
   public void openConnection(String dsJNDI) throws DataException {
	      if ( connection == null )
	      {
	         try
	         {
	        	 Context ctx = new InitialContext();
	        	 // If the name resolves to null, the connection stays null and no exception is
	        	 // thrown.
	        	 final DataSource ds = (DataSource) ctx.lookup ( dsJNDI );
	        	 if (ds != null) {
	        		 
	        		 connection = ds.getConnection();
	        	 }
	        	
	         } 
	         catch (NoInitialContextException nice) {
	        	 try {
					// With no naming context available, the property-file settings are used
					// instead. If those also fail, the naming error's message is reported rather
					// than the fallback's.
					openConnection();
				} catch (Exception e) {
					throw new DataException(nice.getMessage());
				}
	         }
	         catch ( final Throwable t )
	         {
	        	 // Any other failure is printed and then wrapped.
	        	 t.printStackTrace();
	       throw new DataException(t.getMessage());
	         }
	      }
	   }


   /**
    * Creates a RowSet object from a ResultSet object
    */
   public RowSet createRowSet ( final ResultSet rs )
   			 throws SQLException {
	   ArrayList row = null;
	   int i = 0;
	   int size = 0;

	   // A null result set or one with no columns gives an empty RowSet.
	   RowSet rowSet = new RowSet();

	   if ( rs == null )
	   {
		   return rowSet;
	   }
	   ResultSetMetaData rsMeta = rs.getMetaData();
	   if ( rsMeta == null || 	( size = rsMeta.getColumnCount() ) <= 0 )
	   {
		   return rowSet;
	   }

	   // This reads the cursor to its end, so rs cannot be read again afterwards.
	   while ( rs.next() )
	   {
		   row = new ArrayList ( size );

		   // i is zero-based, and addFieldToRow adds one because JDBC columns start at 1.
		   for ( i = 0; i < size; i++ )
		   {
			   // Add the current field to the row
			   addFieldToRow ( row, rsMeta.getColumnType ( i + 1 ), rs, i );
		   }

		   // Add the current row to the result set
		   rowSet.add ( row );
	   }

	   return rowSet;
   }

   /**
    * Creates a prepared statement
    */
   
public PreparedStatement getPreparedStmt(String query) throws SQLException
{
   // An open connection is needed first, from openConnection.
   return connection.prepareStatement ( query );
}
   
   /**
    * Creates a statement
    */
   
public Statement createStatement() throws SQLException
{
   return connection.createStatement ();
}

   /**
    * Adds a field to a row
    */
   private void addFieldToRow ( final ArrayList row, final int type,
                                final ResultSet rs, final int index )
                     throws SQLException
   {
      Object object = null;
      // Only character, integer, date and timestamp columns are read. Any other type is stored as
      // null so that column positions stay aligned.
      switch ( type )
      {
         case Types.VARCHAR:
         case Types.CHAR:
            object = rs.getString ( index + 1 );
            break;


         case Types.INTEGER:
            // getInt returns 0 for SQL NULL, so a null integer column appears as 0.
            object =  new Integer (rs.getInt ( index + 1 ));
            break;

         case Types.DATE:
            object =  rs.getDate ( index + 1 );
            break;

         case Types.TIMESTAMP:
            object =  rs.getTimestamp ( index + 1 );
            break;
      }

      // Add the object to the correct position in the row
      row.add ( index, object );
   }
}
