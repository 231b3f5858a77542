package com.pellevan.adhij;

/**
 * <p>
 * A ServiceException class.</p>
 */


public class ServiceException extends Exception
{
   /**
    * Instantiates a new ServiceException
    */
   public ServiceException ( final String message )
   {
      // Only the message is kept; no cause is chained.
      super ( message );
   }
}
