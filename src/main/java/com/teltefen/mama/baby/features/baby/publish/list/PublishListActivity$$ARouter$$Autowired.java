/*
 * Copies the launching Intent's extras into PublishListActivity's fields when its onCreate calls
 * ARouter inject. The string id becomes null if its extra is absent. The int and long fields pass
 * their current values as defaults, so a missing extra leaves them at 0.
 */
package com.teltefen.mama.baby.features.baby.publish.list;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class PublishListActivity$$ARouter$$Autowired implements ISyringe {
  
  private SerializationService serializationService;
  
  @Override
  public void inject(Object target) {
    
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    PublishListActivity substitute = (PublishListActivity) target;
    substitute.babyUserId = substitute.getIntent().getStringExtra("baby_user_id_key");
    
    
    substitute.isBorn = substitute.getIntent().getIntExtra("baby_is_born",substitute.isBorn);
    
    
    substitute.birthTime = substitute.getIntent().getLongExtra("baby_birth_time",substitute.birthTime);
    
    
    substitute.dueDate = substitute.getIntent().getLongExtra("baby_due_date",substitute.dueDate);
    
    
  }
}
