package com.pellevan.adhij;

/**
 * <p>
 * A class that provides utility functions for dealing with databases.</p>
 */
public class DAOUtility
{
   /**
    * The constant declaring the DBNull.
    */
   public static final String DB_NULL = "NULL";


   /**
    * <p>
    * Converts string value ("T" or "Y") to equivilent boolean value
    * Returns false if the string does not contain "T" or "Y".</p>
    */
   public static boolean strToBoolean ( final String value )
   {
      // Case is ignored, so "t" and "y" also count as true; null gives false.
      if ( "T".equalsIgnoreCase ( value ) ||
                  "Y".equalsIgnoreCase ( value ) )
      {
         return true;
      }

      return false;
   }


   /**
    * <p>
    * Converts boolean value of true to "T" and false to "F" and
    * returns its string representation.</p>
    */
   public static String booleanToStrTF ( final boolean flag )
   {
      return flag ? "T" : "F";
   }


   /**
    * <p>
    * Converts boolean value of true to "Y" and false to "N" and
    * returns its string representation.</p>
    */
   public static String booleanToStrYN ( final boolean flag )
   {
      return flag ? "Y" : "N";
   }


   /**
    * <p>
    * Checks a string for a null value.
    * If the string is not null, this function returns the string
    * enclosed in single quotes.
    * If the string is null, this function returns the constant "NULL".
    * Note: this function escapes backslashes and single quotes with a backslash.</p>
    */
   public static String checkString ( final String value )
   {
      // The bare word NULL is returned without quotes so it can be placed directly into SQL text.
      String retStr = DAOUtility.DB_NULL;

      if ( value != null )
      {
         // Backslashes are doubled before quotes are escaped. The other order would also double
         // the backslash added before each quote. For example, a'b\ becomes 'a\'b\\'.
         retStr = value.replace ( "\\", "\\\\" );
         // replaceAll treats the replacement specially, so the four source backslashes produce one
         // backslash before the quote.
         retStr = retStr.replaceAll ( "'", "\\\\'" );
         retStr = "'" + retStr + "'";
      }

      return retStr;
   }
}
