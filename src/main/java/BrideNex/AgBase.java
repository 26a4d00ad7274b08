/*
 * Declares a package-private subclass of ag that adds no members of its own.
 */
package BrideNex;

class AgBase extends ag {
}
