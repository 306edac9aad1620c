/*
 * Declares class PSUnZip, which has no fields, constructors or methods.
 */
package kr.co.pelbetro.prvscan;

public class PSUnZip
{
}
