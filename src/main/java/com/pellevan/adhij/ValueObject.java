package com.pellevan.adhij;

import java.io.Serializable;

/**
 * <p>
 * An abstract ValueObject class.</p>
 */

public abstract  class ValueObject implements Serializable,Comparable
{
   /**
    * Declares the mode
    */
   private short mode;


   /**
    * Declares the Id
    */
   private long id;


   /**
    * Declares the name.
    */
   private String name;

   
   /**
    * Gets the mode
    */
   public short getMode()
   {
      return mode;
   }


   /**
    * Sets the mode
    */
   public void setMode ( final short mode )
   {
      this.mode = mode;
   }


   /**
    * Gets the Id
    */
   public long getId()
   {
      return id;
   }


   /**
    * Get the name
    */
   public String getName()
   {
      return name;
   }


   /**
    * Sets the Id
    */
   public void setId ( final long id )
   {
      this.id = id;
   }


   /**
    * Sets the Name
    */
   public void setName ( final String name )
   {
      this.name = name;
   }
   
   /**
    * Equals method
    */
   public boolean equals (final Object obj )
   {
	   // Equality depends only on id; mode and name are ignored.
	   ValueObject vo = obj instanceof ValueObject ? (ValueObject) obj : null;
	   boolean ret = false;
	   if(vo != null){
		   ret = getId()==vo.getId();
	   }
	   return ret; 
   }
   
   
   /**
    * HashCode method, by id as equals
    */
   public int hashCode()
   {
	   return Long.hashCode(getId());
   }
   
   
   /**
    * Copies id, mode and name into the given object and returns it
    */
   public Object clone (final ValueObject vo )
   {
	   // The values are copied into the caller's object instead of a new one, so vo must not be
	   // null.
	   vo.setId( getId());
	   vo.setMode(getMode());
	   vo.setName(getName());
	   return vo;
   }
   
   

   /**
    * CompareTo method
    */
   public int compareTo (Object obj )
   {
       // A null argument makes this object compare as greater (1). Otherwise ordering is by id,
       // which matches equals.
       int ret = 1;
	   ValueObject vo = (ValueObject)obj;
	   if(vo != null){
		   if(this.id > vo.getId()){
		   ret = 1;
		   }
		   else if(this.id < vo.getId()){
					   ret = -1;
		   }
		   else{
			   ret = 0;
		   }
	   }
	   return ret;
   }

}
