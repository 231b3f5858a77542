package com.pellevan.adhij;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * <p>
 * The <code>BusinessObject</code> is an abstract class.</p>
 */
public abstract  class BusinessObject implements Serializable{
   /**
    * The data-member declaring the VO 
    */
   private ValueObject VO;

   /**
    * The data-member declaring the DAO 
    */
   private DataAccessObject DAO;

   /**
    * The data-member declaring the DataAccessObject object
    */
   private DataAccessObject dataAccessObject;

   
  
    /**
    * Gets the DAO
    */
   public DataAccessObject getDAO()
   {
      // Backed by the DAO field, which is separate from dataAccessObject; setting one does not
      // change the other.
      return DAO;
   }


   /**
    * Sets the DAO
    */
   public void setDAO ( final DataAccessObject DAO )
   {
      this.DAO = DAO;
   }

   
   /**
    * Gets the VO
    */
   public ValueObject getVO()
   {
      return VO;
   }


   /**
    * Sets the VO
    */
   public void setVO ( final ValueObject VO )
   {
      this.VO = VO;
   }
   
   
   /**
    * Sets the mode
    */
   public void setMode ( final ArrayList valueObjects, final short mode )
   {
      ValueObject valueObject;

      // A null or empty list is left untouched; otherwise every entry gets the same mode.
      if ( valueObjects == null || valueObjects.size() <= 0 )
      {
         return;
      }
      int size = valueObjects.size();

      for ( int i = 0; i <size; i++ )
      {
         // Set the mode
              valueObject =  (ValueObject) valueObjects.get ( i );
         // Every entry must be a ValueObject, or the cast throws ClassCastException.
         valueObject.setMode ( mode );
      }
   }

   /**
    * Gets the dataAccessObject object
    */
   public DataAccessObject getDataAccessObject()
   {
      return dataAccessObject;
   }


   /**
    * Sets the dataAccessObject object
    */
   public void setDataAccessObject(final DataAccessObject dataAccessObject )
   {
      this.dataAccessObject = dataAccessObject;
   }
}
