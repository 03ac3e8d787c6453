package unnamed;

/**
 * Single-method source of an int size, usable as a lambda.
 */
public interface  SizeProvider  {
    int size();


}
