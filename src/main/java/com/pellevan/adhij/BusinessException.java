package com.pellevan.adhij;

/**
 * <p>
 * A BusinessException class.</p>
 */


public class BusinessException extends Exception
{
   /**
    * Instantiates a new BusinessException
    */
   public BusinessException ( final String message )
   {
      // Only the message is kept; no cause is attached.
      super ( message );
   }
}
