package unnamed;

/**
 * Holds one queued pointer position for GameLoop.
 */
class PointEvent
{
  final GameView owner;
  int x;
  int y;

  public PointEvent(GameView owner, int x, int y)
  {
    this.owner = owner;
    this.x = x;
    this.y = y;
  }
}
