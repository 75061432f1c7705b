/*
 * Holds the generated resource id for the xl_lottery_anim animation.
 */
package com.solteto.pocketinveditor;

final class anim {
        public static final int xl_lottery_anim = 0x7f0f0000;
}
