-- Stand-in data for modes eparm / eparm1 (database eparm, menus eparmp01Activity / eparmp02Activity), part
-- eparm: today's production plan, sales and purchase order lines per customer, the summary records the
-- screens send after a booking, the barn machines with their alarm limits and controller channels, and the
-- daily production entries, with every query code and QueryCD of the eparmp* / dparm* screens.
-- Stock is part crox's ledger (crox_hist / crox_stock, products crox_prod, bins crox_posi): the eparm
-- screens book into it with crox's CR02, and the crox screens that eparm opens (croxp01b04se, croxp01b05,
-- croxp01b06, croxp01b04) read it with crox's codes.
-- Not the company's data: plain invented rows for the tests. Format: stubs/server/README.md.

-- @schema
-- production plan lines per day (EP01): the bin the product goes to and the planned quantity
CREATE TABLE eparm_plan (
  pl_date VARCHAR(8),
  cd_prod VARCHAR(20),
  wh_posi VARCHAR(20),
  mk_ssu INT,
  PRIMARY KEY (pl_date, cd_prod)
);
-- order lines per day and customer: sl_kind SA = sales (EP02), PO = purchase (EP12)
CREATE TABLE eparm_order (
  sl_kind VARCHAR(2),
  sl_date VARCHAR(8),
  sl_cust VARCHAR(20),
  cd_prod VARCHAR(20),
  mk_ssu INT,
  PRIMARY KEY (sl_kind, sl_date, sl_cust, cd_prod)
);
-- summary of one save (EP18 production, EP19 sale / purchase / stock): the quantity the save booked
CREATE TABLE eparm_sum (
  sm_id INT AUTO_INCREMENT PRIMARY KEY,
  sm_code VARCHAR(4),
  sm_type VARCHAR(4),
  sm_date VARCHAR(8),
  sm_comp VARCHAR(4),
  sm_user VARCHAR(20),
  sm_tm VARCHAR(40),
  sm_su INT,
  sm_seq VARCHAR(10)
);
-- barn machines: alarm limits (EP15-EP17), last reading, six controller channels with their mode
-- (1 temperature, 2 humidity), start and end values (EP25-EP27) and switch state (1 on)
CREATE TABLE eparm_machine (
  mc_no VARCHAR(10) PRIMARY KEY,
  mc_posi VARCHAR(50),
  st_temp_hi INT, st_temp_low INT,
  st_humi_hi INT, st_humi_low INT,
  st_atmon_hi INT, st_atmon_low INT,
  ds_temper INT, ds_humi INT, ds_time VARCHAR(19),
  mode1 VARCHAR(1), start1 INT, end1 INT, sw1 VARCHAR(1),
  mode2 VARCHAR(1), start2 INT, end2 INT, sw2 VARCHAR(1),
  mode3 VARCHAR(1), start3 INT, end3 INT, sw3 VARCHAR(1),
  mode4 VARCHAR(1), start4 INT, end4 INT, sw4 VARCHAR(1),
  mode5 VARCHAR(1), start5 INT, end5 INT, sw5 VARCHAR(1),
  mode6 VARCHAR(1), start6 INT, end6 INT, sw6 VARCHAR(1)
);
-- daily production per type and day (DJ11 / DJ12): sl_box per box, sl_su boxes, sl_tsu total
CREATE TABLE eparm_daily (
  cd_type VARCHAR(4),
  sl_date VARCHAR(8),
  sl_su INT,
  sl_box INT,
  sl_tsu INT,
  sl_user VARCHAR(20),
  PRIMARY KEY (cd_type, sl_date)
);
INSERT INTO eparm_plan VALUES
  (FORMATDATETIME(CURRENT_TIMESTAMP, 'yyyyMMdd'), 'P010020', 'B0101', 100),
  (FORMATDATETIME(CURRENT_TIMESTAMP, 'yyyyMMdd'), 'P020001', 'A0103', 50);
INSERT INTO eparm_order VALUES
  ('SA', FORMATDATETIME(CURRENT_TIMESTAMP, 'yyyyMMdd'), '6820101318', 'P010018', 100),
  ('SA', FORMATDATETIME(CURRENT_TIMESTAMP, 'yyyyMMdd'), '6820101318', 'P070001', 10),
  ('SA', FORMATDATETIME(CURRENT_TIMESTAMP, 'yyyyMMdd'), 'C100', 'P080001', 20),
  ('PO', FORMATDATETIME(CURRENT_TIMESTAMP, 'yyyyMMdd'), '8768601021', 'P040001', 50),
  ('PO', FORMATDATETIME(CURRENT_TIMESTAMP, 'yyyyMMdd'), '8768601021', 'P030002', 40);
INSERT INTO eparm_machine VALUES
  ('M01', '1동 육추사', 32, 18, 80, 40, 25, 5, 27, 61, '2024-03-01 09:00:00',
   '1', 28, 30, '1', '1', 20, 18, '0', '2', 70, 60, '0', '2', 45, 50, '1', '1', 26, 24, '0', '2', 75, 65, '0'),
  ('M02', '2동 산란사', 30, 16, 75, 45, 20, 5, 24, 58, '2024-03-01 09:00:00',
   '1', 27, 29, '0', '1', 19, 17, '0', '2', 68, 58, '0', '2', 40, 48, '0', '1', 25, 23, '0', '2', 72, 62, '0');
INSERT INTO eparm_daily VALUES
  ('0002', FORMATDATETIME(CURRENT_TIMESTAMP, 'yyyyMMdd'), 30, 10, 300, 'utest');

-- @xml EP01
-- today's plan lines with what production has registered against them so far
SELECT p.cd_prod AS cd_code, c.cd_name, p.wh_posi, c.cd_spec AS cd_unit,
       COALESCE((SELECT SUM(h.wh_su) FROM crox_hist h WHERE h.wh_type = 'MA01' AND h.cd_prod = p.cd_prod
                 AND h.wh_date = p.pl_date), 0) AS mk_su,
       p.mk_ssu
FROM eparm_plan p JOIN crox_prod c ON c.cd_prod = p.cd_prod
WHERE p.pl_date = :1 ORDER BY p.cd_prod;

-- @json EP18
-- the production save: what the CR02 rows of the same stamp (wh_tm) booked
INSERT INTO eparm_sum (sm_code, sm_type, sm_date, sm_comp, sm_user, sm_tm, sm_su, sm_seq)
SELECT 'EP18', 'MA01', :arg001, :arg002, :arg003, :arg004,
       COALESCE((SELECT SUM(h.wh_su) FROM crox_hist h WHERE h.wh_type = 'MA01' AND h.wh_tm = :arg004), 0), :seq
FROM DUAL;

-- @json EP19
-- a sale / purchase / stock save (arg001 = its wh_type): what the CR02 rows of the stamp arg005 booked
INSERT INTO eparm_sum (sm_code, sm_type, sm_date, sm_comp, sm_user, sm_tm, sm_su, sm_seq)
SELECT 'EP19', :arg001, :arg002, :arg003, :arg004, :arg005,
       COALESCE((SELECT SUM(h.wh_su) FROM crox_hist h WHERE h.wh_type = :arg001 AND h.wh_tm = :arg005), 0), :seq
FROM DUAL;

-- @xml EP02
-- the customer's sales lines of the day, with what has been shipped against them (doc_seq = customer)
SELECT o.cd_prod AS cd_code, c.cd_name, o.mk_ssu,
       COALESCE((SELECT SUM(h.wh_su) FROM crox_hist h WHERE h.wh_type = 'SA01' AND h.doc_seq = o.sl_cust
                 AND h.wh_date = o.sl_date AND h.cd_prod = o.cd_prod), 0) AS mk_su
FROM eparm_order o JOIN crox_prod c ON c.cd_prod = o.cd_prod
WHERE o.sl_kind = 'SA' AND o.sl_date = :1 AND o.sl_cust = :2 ORDER BY o.cd_prod;

-- @xml EP12
-- the supplier's purchase lines of the day, with what has been received against them
SELECT o.cd_prod AS cd_code, c.cd_name,
       COALESCE((SELECT SUM(h.wh_su) FROM crox_hist h WHERE h.wh_type = 'PO01' AND h.doc_seq = o.sl_cust
                 AND h.wh_date = o.sl_date AND h.cd_prod = o.cd_prod), 0) AS mk_su,
       o.mk_ssu
FROM eparm_order o JOIN crox_prod c ON c.cd_prod = o.cd_prod
WHERE o.sl_kind = 'PO' AND o.sl_date = :1 AND o.sl_cust = :2 ORDER BY o.cd_prod;

-- @xml EP13
-- the product's lots to ship from, oldest first (wh_prodsu = the lot's stock)
SELECT s.wh_su AS wk_su, s.wh_posi, s.wh_su AS wh_prodsu, x.wh_plt_su, s.wh_mkdate,
       ROW_NUMBER() OVER (ORDER BY s.wh_mkdate, s.wh_posi) AS "rownum", 0 AS to_su,
       p.cd_prod AS cd_code, p.cd_name AS cd_longname
FROM crox_stock s JOIN crox_prod p ON p.cd_prod = s.cd_prod JOIN crox_posi x ON x.wh_posi = s.wh_posi
WHERE s.cd_prod = :1 ORDER BY s.wh_mkdate, s.wh_posi;

-- @xml EP14
-- bins to receive the product into: those that already hold it first (wh_prodsu = its stock there)
SELECT 0 AS wk_su, x.wh_posi, COALESCE(SUM(s.wh_su), 0) AS wh_prodsu, x.wh_plt_su,
       COALESCE(MAX(s.wh_mkdate), '00000000') AS wh_mkdate,
       ROW_NUMBER() OVER (ORDER BY COALESCE(SUM(s.wh_su), 0) DESC, x.wh_posi) AS "rownum", 0 AS to_su,
       p.cd_prod AS cd_code, p.cd_name AS cd_longname
FROM crox_posi x JOIN crox_prod p ON p.cd_prod = :1
     LEFT JOIN crox_stock s ON s.wh_posi = x.wh_posi AND s.cd_prod = p.cd_prod
GROUP BY x.wh_posi, x.wh_plt_su, p.cd_prod, p.cd_name
ORDER BY COALESCE(SUM(s.wh_su), 0) DESC, x.wh_posi;

-- @xml EP15
SELECT mc_no, mc_posi, st_temp_hi, st_temp_low, st_humi_hi, st_humi_low, st_atmon_hi, st_atmon_low,
       ds_temper, ds_humi, ds_time
FROM eparm_machine ORDER BY mc_no;

-- @xml EP16
SELECT mc_no, mc_posi, st_temp_hi, st_temp_low, st_humi_hi, st_humi_low, st_atmon_hi, st_atmon_low,
       ds_temper, ds_humi, ds_time, (st_temp_hi + st_temp_low) / 2 AS temp_set,
       (st_humi_hi + st_humi_low) / 2 AS humi_set, (st_atmon_hi + st_atmon_low) / 2 AS atmon_set
FROM eparm_machine WHERE mc_no = :1;

-- @json EP17
UPDATE eparm_machine SET st_temp_hi = CAST(:ld_temp_hi AS INT), st_temp_low = CAST(:ld_temp_low AS INT),
       st_humi_hi = CAST(:ld_humi_hi AS INT), st_humi_low = CAST(:ld_humi_low AS INT),
       st_atmon_hi = CAST(:ld_atmon_hi AS INT), st_atmon_low = CAST(:ld_atmon_low AS INT)
WHERE mc_no = :ls_no;

-- @xml EP25
-- the machines with each channel's switch state
SELECT mc_no, mc_posi, st_temp_hi, st_temp_low, st_humi_hi, st_humi_low, st_atmon_hi, st_atmon_low,
       ds_temper, ds_humi, ds_time, sw1 AS cont1, sw2 AS cont2, sw3 AS cont3, sw4 AS cont4, sw5 AS cont5, sw6 AS cont6
FROM eparm_machine ORDER BY mc_no;

-- @xml EP26
-- one machine's channels: mode (cont), start and end values
SELECT mc_no, mc_posi, mode1 AS cont1, start1 AS st_start1, end1 AS st_end1, mode2 AS cont2, start2 AS st_start2,
       end2 AS st_end2, mode3 AS cont3, start3 AS st_start3, end3 AS st_end3, mode4 AS cont4, start4 AS st_start4,
       end4 AS st_end4, mode5 AS cont5, start5 AS st_start5, end5 AS st_end5, mode6 AS cont6, start6 AS st_start6,
       end6 AS st_end6
FROM eparm_machine WHERE mc_no = :1;

-- @json EP27
UPDATE eparm_machine SET
       mode1 = :st_mode1, start1 = CAST(:start1 AS INT), end1 = CAST(:end1 AS INT),
       mode2 = :st_mode2, start2 = CAST(:start2 AS INT), end2 = CAST(:end2 AS INT),
       mode3 = :st_mode3, start3 = CAST(:start3 AS INT), end3 = CAST(:end3 AS INT),
       mode4 = :st_mode4, start4 = CAST(:start4 AS INT), end4 = CAST(:end4 AS INT),
       mode5 = :st_mode5, start5 = CAST(:start5 AS INT), end5 = CAST(:end5 AS INT),
       mode6 = :st_mode6, start6 = CAST(:start6 AS INT), end6 = CAST(:end6 AS INT)
WHERE mc_no = :ls_no;

-- @xml DJ11
-- the day's production entries
SELECT cd_type, sl_date, sl_su, sl_box, sl_tsu FROM eparm_daily WHERE sl_date = :1 ORDER BY cd_type;

-- @json DJ12
MERGE INTO eparm_daily (cd_type, sl_date, sl_su, sl_box, sl_tsu, sl_user) KEY (cd_type, sl_date)
VALUES (:cd_type, :sl_date, CAST(:sl_su AS INT), CAST(:sl_box AS INT), CAST(:sl_tsu AS INT), :user);
