// Stand-in for a Google Mobile Ads internal type (obfuscated zm1) a Dagger factory provides.
package unnamed;

public class zm1 {
}
