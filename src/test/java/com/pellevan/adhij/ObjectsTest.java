/*
 * Exercises RowSet sorting and adding, the DAOUtility flag and quoting helpers, ValueObject
 * equality, ordering and clone, and BusinessObject.setMode, all without a database. The helpers
 * item and rowSet build fixtures in memory, and tags flattens a row set's order into one string so
 * a single assertion checks a whole sort result.
 */
package com.pellevan.adhij;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;

import org.junit.Test;

/**
 * <p>
 * Tests of row sets, the SQL helpers, value objects and business objects, through a caller's own
 * subclasses.</p>
 */
public class ObjectsTest
{
   /**
    * A caller's value object.
    */
   static class Item extends ValueObject
   {
   }


   /**
    * A caller's business object.
    */
   static class ItemBO extends BusinessObject
   {
   }


   /**
    * Makes a value object with the given id
    */
   private static Item item ( final long id )
   {
      final Item item = new Item();
      item.setId ( id );
      return item;
   }


   /**
    * Makes a row set of rows holding a key and a tag, given in pairs
    */
   private static RowSet rowSet ( final Object... keysAndTags )
   {
      final RowSet rowSet = new RowSet();
      for ( int i = 0; i < keysAndTags.length; i += 2 )
      {
         // Arguments are taken two at a time, so their count must be even; each row is copied into
         // a new ArrayList so it is a mutable list of key then tag.
         rowSet.add ( new ArrayList ( Arrays.asList ( keysAndTags[ i ], keysAndTags[ i + 1 ] ) ) );
      }
      return rowSet;
   }


   /**
    * Gives the tags of a row set in its order
    */
   private static String tags ( final RowSet rowSet )
   {
      final StringBuffer tags = new StringBuffer();
      for ( int i = 0; i < rowSet.size(); i++ )
      {
         // Column 1 holds the tag, so the result spells out the rows' order.
         tags.append ( ( (ArrayList) rowSet.get ( i ) ).get ( 1 ) );
      }
      return tags.toString();
   }


   /**
    * Sorting puts nulls first ascending and last descending, and keeps equal keys in order
    */
   @Test
   public void sortOrdersByColumn()
   {
      // Ascending: null b comes first, then key 1 as c, e in insertion order, then key 3 as a, d,
      // giving bcead.
      final RowSet rowSet = rowSet ( 3, "a", null, "b", 1, "c", 3, "d", 1, "e" );
      rowSet.sort ( 0 );
      assertEquals ( "bcead", tags ( rowSet ) );

      final RowSet descending = rowSet ( 3, "a", null, "b", 1, "c", 3, "d", 1, "e" );
      // Descending reverses the key order but not the tie order: 3 as a, d, then 1 as c, e, then
      // null b last, giving adceb.
      descending.sort ( 0, RowSet.DESCENDING );
      assertEquals ( "adceb", tags ( descending ) );
   }


   /**
    * A null row is dropped
    */
   @Test
   public void addDropsNullRows()
   {
      final RowSet rowSet = rowSet ( 1, "a" );
      // The cast chooses the add overload that takes an ArrayList.
      rowSet.add ( (ArrayList) null );
      assertEquals ( 1, rowSet.size() );
   }


   /**
    * The SQL helpers convert flags and quote text
    */
   @Test
   public void sqlHelpers()
   {
      assertTrue ( DAOUtility.strToBoolean ( "T" ) );
      assertTrue ( DAOUtility.strToBoolean ( "y" ) );
      assertFalse ( DAOUtility.strToBoolean ( "F" ) );
      assertFalse ( DAOUtility.strToBoolean ( null ) );
      assertEquals ( "TF", DAOUtility.booleanToStrTF ( true ) + DAOUtility.booleanToStrTF ( false ) );
      assertEquals ( "YN", DAOUtility.booleanToStrYN ( true ) + DAOUtility.booleanToStrYN ( false ) );
      // The single quote and the backslash are each escaped with a backslash and the text is
      // wrapped in single quotes, so a'b\ becomes 'a\'b\\'.
      assertEquals ( "'a\\'b\\\\'", DAOUtility.checkString ( "a'b\\" ) );
      // Null gives the unquoted SQL keyword.
      assertEquals ( "NULL", DAOUtility.checkString ( null ) );
   }


   /**
    * Value objects are equal, hashed and ordered by id, and clone copies into the object given
    */
   @Test
   public void valueObjectsCompareByIdAndClone()
   {
      assertTrue ( item ( 1 ).equals ( item ( 1 ) ) );
      assertFalse ( item ( 1 ).equals ( item ( 2 ) ) );
      assertFalse ( item ( 1 ).equals ( null ) );
      // Two equal items collapse to one entry, so hashCode agrees with equality by id.
      assertEquals ( 1, new HashSet ( Arrays.asList ( item ( 1 ), item ( 1 ) ) ).size() );
      assertEquals ( -1, item ( 1 ).compareTo ( item ( 2 ) ) );
      assertEquals ( 1, item ( 2 ).compareTo ( item ( 1 ) ) );
      assertEquals ( 0, item ( 2 ).compareTo ( item ( 2 ) ) );
      // compareTo returns exactly -1, 0 or 1, and any item sorts after null.
      assertEquals ( 1, item ( 2 ).compareTo ( null ) );

      final Item source = item ( 5 );
      source.setMode ( (short) 2 );
      source.setName ( "five" );
      final Item target = new Item();
      // clone fills the object it is given and returns that same object, not a new one.
      assertSame ( target, source.clone ( target ) );
      assertEquals ( 5, target.getId() );
      assertEquals ( 2, target.getMode() );
      assertEquals ( "five", target.getName() );
   }


   /**
    * setMode sets every value object's mode and leaves a null or empty list alone
    */
   @Test
   public void setModeSetsEveryObject()
   {
      final ArrayList items = new ArrayList ( Arrays.asList ( item ( 1 ), item ( 2 ) ) );
      final ItemBO businessObject = new ItemBO();
      businessObject.setMode ( items, (short) 3 );
      assertEquals ( 3, ( (Item) items.get ( 0 ) ).getMode() );
      assertEquals ( 3, ( (Item) items.get ( 1 ) ).getMode() );

      // These calls only have to return without throwing.
      businessObject.setMode ( null, (short) 3 );
      businessObject.setMode ( new ArrayList(), (short) 3 );
   }
}
