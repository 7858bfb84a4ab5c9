// Stand-in for Google Mobile Ads' RewardItem (shrunk name).
package d.f.b.b.a.x;

public class a_2 {
}
