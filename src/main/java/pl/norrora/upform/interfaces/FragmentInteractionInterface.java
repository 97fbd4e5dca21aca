/*
 * Takes a command string and one integer; TrainingRecyclerAdapter sends exercise selections with
 * the element id.
 */
package pl.norrora.upform.interfaces;

public interface FragmentInteractionInterface
{
    void receiveFragmentCommand(String command, int commmandArgument);
}
