package com.pellevan.adhij;

/**
 * <p>
 * The <code>Service</code> class is an abstract base class for services.</p>
 */
public abstract class Service {

}
