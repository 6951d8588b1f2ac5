/*
 * Final, empty subclass of TableView that adds no members of its own.
 */
package unnamed;

public final class ViewGroupBase extends TableView {
}
