package com.pellevan.adhij;

import java.util.ArrayList;

/**
 * <p>
 * The <code>RowSet</code> is an implementation of the java.util.ArrayList class.
 * Each entry in this object is an ArrayList.
 * This object provides additional functionality over the ArrayList class.
 * For example, it provides a sort utility and has the ability to
 * add and ArrayList only if it is not null</p>
 */

public class RowSet extends ArrayList
{
   /**
    * The constant declaring the ascending order.
    */
   public static final int ASCENDING = 1;


   /**
    * The constant declaring the descending order.
    */
   public static final int DESCENDING = -1;

   
   /**
    * Adds an ArrayList object to this object
    */ 
   public void add ( final ArrayList row )
   {
      // Null rows are dropped silently, so size counts only the rows actually added.
      if ( row != null )
      {
         super.add ( row );
      }
   }


   /**
    * Sorts an RowSet object (ArrayList of ArrayList) by a given column
    * the second param gives the direction of sort
    * This method takes any object that subclasses Comparable and is one of
    * the wrapper types for the simpler data types.
    * Examples include Integer, Boolean, String, Long, Date.
    */ 
   public void sort ( final int column, final int orderType )
   {
      boolean notDone = false;
      int i = 0;

      final int size = size();

      ArrayList row1 = null;
      ArrayList row2 = null;
      Comparable element1 = null;
      Comparable element2 = null;
      int comparison = -1;

      // Passes over adjacent pairs and swaps them until a full pass makes no swap.
      for ( ;; )
      {
         notDone = false;

         for ( i = 0;  i < size - 1; i++ )
         {
            row1 = (ArrayList) get ( i );
            row2 = (ArrayList) get ( i + 1 );

            // Values in the column must be Comparable with each other, or a ClassCastException is
            // thrown.
            element1 = (Comparable) row1.get ( column );
            element2 = (Comparable) row2.get ( column );


            // Nulls sort first in ascending order and last in descending order.
            if ( element1 == null && element2 == null )
            {
               comparison = 0;
            }
            else if ( element1 == null )
            {
               // orderType is 1 or -1, so multiplying by it reverses every comparison for
               // DESCENDING.
               comparison = -1 * orderType;
            }
            else if ( element2 == null )
            {
               comparison = 1 * orderType;
            }
            else
            {
               //Compare Date, Integer, String, Long and Boolean
               comparison = element1.compareTo ( element2 )
                            * orderType;
            }

            // Rows swap only when strictly greater, so rows with equal keys keep their relative
            // order.
            if ( comparison > 0 )
            {
               set ( i, row2 );
               set ( i + 1, row1 );
               notDone = true;
            }
         }
         if ( !notDone )
         {
            return;
         }
      }
   }


   /**
    * Sorts a RowSet object (ArrayList of ArrayList) by a given column
    * the sorting order defaults to ascending.
    */ 
   public void sort ( final int column )
   {
      sort ( column, RowSet.ASCENDING );
   }
}
