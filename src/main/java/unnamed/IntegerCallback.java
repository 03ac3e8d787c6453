/*
 * Fixes the type argument of TypedCallback to Integer, adding no members.
 */
package unnamed;

public   interface IntegerCallback extends TypedCallback<Integer> {

}
