/*
 * Base class that gives each stored entity a public integer id.
 */
package pl.norrora.upform.entities;

public abstract class DataEntity {
    public int id;

}
