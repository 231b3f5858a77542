package com.pellevan.adhij;

/**
 * <p>
 * A DataException class.</p>
 */


public class DataException extends Exception
{
   /**
    * Instantiates a new DataException
    */
   public DataException ( final String message )
   {
      // Callers get only this message; the underlying SQL or naming exception is not chained.
      super ( message );
   }
}
