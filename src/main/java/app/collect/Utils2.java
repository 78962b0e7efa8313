/*
 * Empty package-private base class; it adds no members to ListAdapter, which extends it.
 */
package app.collect;

class Utils2 {

}
