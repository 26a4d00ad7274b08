package BrideNex;

/**
 * A range of legal sizes in bits.
 */
class bv {
  final int min, max, step;

  bv(int min, int max, int step) {
    this.min = min;
    this.max = max;
    this.step = step;
  }
}
