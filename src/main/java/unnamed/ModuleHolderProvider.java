/*
 * Returns the module held by its ModuleHolder, read again on each get call.
 */
package unnamed;

public final class ModuleHolderProvider implements Provider {

  public final ModuleHolder holder;

  @Override
  public final Object get() {
    return holder.module;
  }

  public ModuleHolderProvider(ModuleHolder holder){
    this.holder = holder;
  }

}
