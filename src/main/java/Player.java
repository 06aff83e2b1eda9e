/**
 * An empty class: neither constructor does anything, and it holds no state.
 */
public class Player
{
    public Player()
    {
       
    }
    
    public Player(int playerId)
    {
    }    
}
