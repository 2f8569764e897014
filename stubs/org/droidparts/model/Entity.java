// Stand-in for droidparts' Entity: a stored object, keyed by the row id in column _id.
package org.droidparts.model;

public abstract class Entity {
    public long id;
}
